/*
 * Checks BusinessUtil's ad action test against the package manager's resolvers, its concatenation
 * rule, and how the SDK's ChunkedLogger gates and splits debug lines by level.
 */
package com.meta.android.mpg.cm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.meta.android.mpg.cm.internal.logging.LogFactory;
import com.meta.android.mpg.cm.logging.impl.ChunkedLogger;

import launcher.AppLauncher;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 18: the ad action check and the SDK's chunked debug log. */
@RunWith(RobolectricTestRunner.class)
public class BusinessUtilTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppLauncher.server();
    }

    private static List<Integer> chunkLengths(String tag) {
        // The length of each line logged under the tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg.length()).collect(Collectors.toList());
    }

    @Test
    public void adActionCheck() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(BusinessUtil.isSupportAdAction("", app));
        // An empty action never matches, and VIEW matches only once a resolver for it is
        // registered.
        assertFalse(BusinessUtil.isSupportAdAction(Intent.ACTION_VIEW, app));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.BrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW), browser);
        assertTrue(BusinessUtil.isSupportAdAction(Intent.ACTION_VIEW, app));

        // concatNonEmpty gives an empty string when either part is empty or null, e.g. ad and id
        // make adid.
        assertEquals("", BusinessUtil.concatNonEmpty("ad", ""));
        assertEquals("", BusinessUtil.concatNonEmpty(null, "id"));
        assertEquals("adid", BusinessUtil.concatNonEmpty("ad", "id"));
    }

    @Test
    public void sdkLogIsChunkedAboveLevelThree() {
        ChunkedLogger logger = (ChunkedLogger) LogFactory.getPrinter();
        BusinessUtil.isSupportAdAction("", RuntimeEnvironment.getApplication());
        // At the default level the SDK writes no debug lines.
        assertTrue(ShadowLog.getLogsForTag("BusinessUtil").isEmpty());
        logger.setLevel(4);
        try {
            BusinessUtil.isSupportAdAction(null, RuntimeEnvironment.getApplication());
            // At level 4 a null action is logged as empty followed by nullptr.
            assertEquals("isSupportAdAction action: ; nullptr", ShadowLog.getLogsForTag("BusinessUtil").get(0).msg);
            logger.debug("exact", "x".repeat(2000));
            // A line of 2000 characters splits into exact 1000-character chunks, and 2500 leaves a
            // 500 remainder.
            assertEquals(List.of(1000, 1000), chunkLengths("exact"));
            logger.debug("longer", "x".repeat(2500));
            assertEquals(List.of(1000, 1000, 500), chunkLengths("longer"));
        } finally {
            // Level 0 is put back so later tests see the quiet default.
            logger.setLevel(0);
        }
    }
}
