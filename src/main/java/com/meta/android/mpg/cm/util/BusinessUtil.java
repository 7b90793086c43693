/*
 * Static helpers used by the ad code. One joins two strings only when both are non-empty. The
 * other checks whether an intent for a given action string resolves to at least one activity on
 * the device, and logs the action it is asked about.
 */
package com.meta.android.mpg.cm.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.meta.android.mpg.cm.internal.logging.LogFactory;

import java.util.List;

import text.util.StringUtils;

/**
 * 业务相关方法工具
 *
 */

public class BusinessUtil {
    public static String concatNonEmpty(String a, String b) {
        // Returns "" if either argument is null or empty. Otherwise both are passed to
        // StringUtils.concat2.
        return TextUtils.isEmpty(a) || TextUtils.isEmpty(b) ? "" : StringUtils.concat2(a, b);
    }

    /**
     * Returns false for a null context or intent, for an empty query result and for anything the
     * package manager throws.
     */
    private static boolean canHandleIntent(Context context, Intent intent) {
        if (context != null && intent != null) {
            boolean status = false;
            try {
                List<ResolveInfo> resolveInfo =
                        context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null && !resolveInfo.isEmpty()) {
                    status = true;
                }
                return status;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isSupportAdAction(String action, Context context) {
        // The action is logged before it is checked, so null or empty actions are logged too.
        LogFactory.getPrinter().debug("BusinessUtil", "isSupportAdAction action: ", action);
        if (!TextUtils.isEmpty(action) && context != null) {
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return canHandleIntent(context, intent);
        }

        return false;
    }
}
