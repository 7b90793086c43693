/*
 * Runs under Robolectric and checks the string helpers against fixed expected results. It also
 * checks that logBool reaches TbsLog's client at info level, with the given tag and with the label
 * joined to the boolean.
 */
package text.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.tencent.smtt.utils.TbsLog;
import com.tencent.smtt.utils.TbsLogClient;

import launcher.AppLauncher;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Job 20: the string helpers, as their comments say, and logBool through TbsLog. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the app's server once, before any test in the class runs.
        AppLauncher.server();
    }

    @Test
    public void stringHelpers() throws Exception {
        // The delta is zero, so the float has to match 31 exactly.
        assertEquals(31f, StringUtils.mapLinear(5, 2, 10, 1), 0f);
        StringBuilder builder = new StringBuilder();
        assertEquals("ab", StringUtils.appendTwo(builder, "a", "b"));
        // The same builder is passed again and is never reset, so the first call's "ab" has to
        // still be there ahead of "cd".
        assertEquals("abcd", StringUtils.appendTwo(builder, "c", "d"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<tips/>"));
        // This moves the parser onto the tips start tag. The expected text is built from the same
        // getPositionDescription call, so the test doesn't depend on that description's format.
        parser.next();
        assertEquals("abcd" + parser.getPositionDescription() + "!", StringUtils.appendPosition(parser, builder, "!"));
        assertEquals("level 3 of 5", StringUtils.concatTwoInts("level ", 3, " of ", 5));

    }

    @Test
    public void logBoolWritesThroughTbsLog() {
        List<String> lines = new ArrayList<>();
        // Swaps in a client that records each info-level call as "tag message", so the test can
        // see what logBool sent.
        TbsLog.setTbsLogClient(new TbsLogClient(RuntimeEnvironment.getApplication()) {
            @Override
            public void i(String tag, String message) {
                lines.add(tag + " " + message);
            }
        });
        StringUtils.logBool("open=", true, "Switch");
        // The match checks only the start and the end of the line, so any text between the tag and
        // the message still passes, and the list is shown if nothing matches.
        assertTrue(lines.toString(), lines.stream().anyMatch(line -> line.startsWith("Switch") && line.endsWith("open=true")));
    }
}
