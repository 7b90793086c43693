/*
 * Static helpers for string concatenation, fresh StringBuilders, one linear mapping and one log
 * call. Plain concatenation writes a null string as "null".
 */
package text.util;

import com.tencent.smtt.utils.TbsLog;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Example: value 5, sourceStart 2, scaleDelta 3, targetStart 10 gives (5 - 2) * 3 + 10 = 19.
     */
    public static float mapLinear(float value, float sourceStart, float scaleDelta, float targetStart) {
        return ((value - sourceStart) * scaleDelta) + targetStart;
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder joinStringBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder joinBuilder2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder joinBuilder3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void logBool(String message, boolean v, String tag) {
        // Logs at info level through TbsLog, with the boolean appended straight after the message.
        TbsLog.i(tag, message + v);
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwoInts(String prefix, int value1, String sep, int value2) {
        return prefix + value1 + sep + value2;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The caller's builder keeps the added text. GameSdk passes a fresh builder, so it gets back
     * just a followed by b.
     */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Appends the parser's position description and then the suffix to the caller's builder.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String seed) {
        return new StringBuilder().append(seed);
    }
}
