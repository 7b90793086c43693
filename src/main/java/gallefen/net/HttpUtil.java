/*
 * Sends one blocking HTTP request and reads the whole answer as UTF-8 text. A null json means a
 * GET; any other json, even an empty one, makes a POST with that body.
 */
package gallefen.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Returns the response body, or null on any failure: a null or bad url, no answer, or an error
 * status.
 */
public class HttpUtil {
    public static String get(String url) {
        return request(url, null);
    }

    public static String post(String url, String json) {
        return request(url, json);
    }

    private static String request(String url, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (json != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream sends the request if writing the body has not already done so, and
            // throws for 4xx and 5xx statuses, which the catch turns into null.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
