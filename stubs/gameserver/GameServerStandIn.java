// Stand-in for the game server (a game's server is not rebuilt here). On loopback, it answers
// each path with the JSON that the given data file holds under that path, 404 for any other
// path, and prints each request it gets.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServerStandIn {
    /** Each request got, as "METHOD path?query body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public GameServerStandIn(Path dataFile) throws IOException {
        JsonObject answers = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String request = exchange.getRequestMethod() + " " + path + "?" + exchange.getRequestURI().getRawQuery() + " " + body;
            System.out.println("game server got: " + request);
            requests.add(request);
            JsonElement answer = answers.get(path);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
            }
            exchange.close();
        });
        server.start();
    }

    /** The base URL to give the app, e.g. as the gallefen.serverHost property. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }
}
