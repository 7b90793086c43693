/*
 * Runs the whole app under Robolectric against a GameServerStandIn and replays a script of JsbApi
 * calls, printing each result and any activity a call starts. server() must run before the
 * Application starts, because the app takes the server's address from system properties;
 * awaitStartup then blocks until the startup threads end.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gallefen.main.MainActivity;

import gameserver.GameServerStandIn;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import bridge.jsb.JsbApi;

/**
 * The app's start under Robolectric (README): the stand-in game server on loopback, the
 * Application from the manifest, MainActivity, then the script's JsbApi calls from a text file.
 * Its name keeps it out of a plain "mvn test"; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static GameServerStandIn server;

    /** Starts the stand-in server once and points the app at it, before the app starts. */
    public static GameServerStandIn server() throws Exception {
        if (server == null) {
            // The data file can be chosen with -Dgameserver.data; samples/gameserver.json is the
            // default.
            server = new GameServerStandIn(Paths.get(System.getProperty("gameserver.data", "samples/gameserver.json")));
            System.setProperty("gallefen.serverHost", server.baseUrl());
            System.setProperty("gallefen.centerHost", server.baseUrl());
        }
        return server;
    }

    /** Waits for the login, config and ad settings threads that GameSdk.init started. */
    public static void awaitStartup() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Startup threads are recognized by their class's package, and each gets up to 10
            // seconds.
            if (thread.getClass().getName().startsWith("gallefen.ads.")) {
                thread.join(10000);
            }
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // Sends Robolectric's log lines to standard output beside the printed results.
        ShadowLog.stream = System.out;
        server();
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        awaitStartup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "samples/script.txt")))) {
            if (line.isBlank()) {
                continue;
            }
            // Each line is a method name and an optional argument split at the first space, e.g.
            // startGameEvent 3 calls startGameEvent with 3.
            String[] call = line.trim().split(" ", 2);
            String argument = call.length > 1 ? call[1] : "";
            Method method = null;
            // Each line must name a public JsbApi method; when the name is overloaded, the last
            // one found is used.
            for (Method candidate : JsbApi.class.getMethods()) {
                if (candidate.getName().equals(call[0])) {
                    method = candidate;
                }
            }
            // Methods with no parameters get no argument, an int first parameter gets the argument
            // parsed, and any other gets it as a string.
            Object result = method.getParameterCount() == 0 ? method.invoke(null)
                    : method.getParameterTypes()[0] == int.class
                    ? method.invoke(null, Integer.parseInt(argument)) : method.invoke(null, argument);
            System.out.println("JsbApi." + call[0] + "(" + argument + ") returned " + result);
            // A call that started an activity, such as showAgeTips, has that activity built so the
            // loaded page can be printed.
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            if (started != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                System.out.println(activity.getClass().getSimpleName() + " started; its WebView loaded "
                        + (view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null));
            }
        }
        // Ends the activity so pause, stop and destroy reach the manager too.
        main.pause().stop().destroy();
    }
}
