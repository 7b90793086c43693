/*
 * Tees System.out into a static in-memory buffer and still passes every byte on to the console, so
 * tests can read, count and reset what was printed. Only output after install() is kept, and the
 * buffer carries over between tests until clear().
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Keeps what the stand-ins print to System.out, still printing it, for the tests to read. Install
 * it before the app starts; clear it after each test.
 */
public final class Printed {
    private static final ByteArrayOutputStream SEEN = new ByteArrayOutputStream();
    private static boolean installed;

    public static synchronized void install() {
        if (!installed) {
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    // This takes the same lock as text() and clear(), because static synchronized
                    // methods lock Printed.class.
                    synchronized (Printed.class) {
                        SEEN.write(b);
                    }
                    console.write(b);
                }
            }, true));
            installed = true;
        }
    }

    public static synchronized String text() {
        return SEEN.toString();
    }

    public static synchronized void clear() {
        SEEN.reset();
    }

    /** How many times the line part appears in what was printed. */
    public static int count(String part) {
        // Quote makes the part literal, and limit -1 keeps trailing empty pieces: "abab" split on
        // "ab" gives three pieces, so the count is 2.
        return text().split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
