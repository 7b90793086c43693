/*
 * Writes debug, info and warning lines to Android's log under the single GalleFen tag, which tests
 * filter on.
 */
package gallefen.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "GalleFen";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
