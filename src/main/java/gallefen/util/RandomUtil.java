/*
 * Draws percent chances from one shared Random, e.g. 30 hits when the draw of 0 to 99 is below 30.
 */
package gallefen.util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * True with the given chance in percent: 0 never hits, 100 always does.
     */
    public static boolean hitPercent(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
