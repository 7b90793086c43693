/*
 * The SDK's debug log sink: a tag and any number of values.
 */
package com.meta.android.mpg.cm.internal.logging;

public interface LogPrinter {
    void debug(String tag, Object... args);
}
