/*
 * Hands out ChunkedLogger's instance, which BusinessUtilTest casts back to set its level.
 */
package com.meta.android.mpg.cm.internal.logging;

import com.meta.android.mpg.cm.logging.impl.ChunkedLogger;

public class LogFactory {
    public static LogPrinter getPrinter() {
        return ChunkedLogger.getInstance();
    }
}
