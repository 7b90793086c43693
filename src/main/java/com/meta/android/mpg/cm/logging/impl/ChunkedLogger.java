/*
 * Log printer singleton that joins varargs into one string and writes it with Log.d in chunks of
 * at most maxChunkLength characters. logLevel is static and set to 0 by the private constructor.
 * debug prints only when the level is above 3, so output stays off until setLevel is called with 4
 * or more. joinArgs formats the arguments, sendChunked splits the text, and an anonymous
 * LogChunkSink sends each piece to Log.d under the caller's tag.
 */
package com.meta.android.mpg.cm.logging.impl;

import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.internal.logging.LogPrinter;

import text.util.StringUtils;

/**
 * 内部日志打印对象，会自动切分大段文本进行输出
 */
public final class ChunkedLogger implements LogPrinter {

    private static class InstanceHolder {

        private static final ChunkedLogger INSTANCE = new ChunkedLogger();
    }
    /**
     * Shared by all callers, since it is static. The constructor sets it to 0 when the singleton
     * is created.
     */
    private static int logLevel;
    private static int maxChunkLength = 1000;

    public static LogPrinter getInstance() {
        return ChunkedLogger.InstanceHolder.INSTANCE;
    }

    public void setLevel(int level) {
        ChunkedLogger.logLevel = level;
    }

    /**
     * A null array gives null. A null element becomes "nullptr", and a Throwable becomes a fixed
     * prefix plus its stack trace. For example, ("a", null, 5) gives "a; nullptr; 5".
     */
    private static String joinArgs(Object[] args) {
        if(args == null) {
            return null;
        }

        String[] parts = new String[args.length];
        int i;
        for(i = 0; i < parts.length; ++i) {
            if(args[i] == null) {
                parts[i] = "nullptr";
            }
            else if((args[i] instanceof Throwable)) {
                parts[i] = StringUtils.newBuilder("\u5DF2\u6355\u83B7\u5F02\u5E38\uFF1A").append(Log.getStackTraceString(((Throwable)args[i]))).toString();
            }
            else {
                parts[i] = args[i].toString();
            }
        }

        return TextUtils.join("; ", parts);
    }

    /**
     * With a limit of 1000, a 2500-character text is written as 0-1000, 1000-2000 and 2000-2500. Null
     * or short text is written whole.
     */
    private static void sendChunked(String text, ChunkedLogger.LogChunkSink sink) {
        if(sink == null) {
            return;
        }

        int index = 0;
        if((text != null) && (text.length() > ChunkedLogger.maxChunkLength)) {
            while(true) {
                // The loop stops once the next chunk would start at or past the end of the text. A
                // text of exactly 2000 characters gives two chunks.
                if(index * ChunkedLogger.maxChunkLength >= text.length()) {
                    break;
                }

                int start = index * ChunkedLogger.maxChunkLength;
                ++index;
                sink.write(text.substring(start, Math.min(ChunkedLogger.maxChunkLength * index, text.length())));
            }

            return;
        }

        sink.write(text);
    }

    private ChunkedLogger() {
        super();
        this.setLevel(0);
    }

    @Override
    public void debug(final String tag, Object... args) {
        // Chunking only happens for levels above 3. At lower levels the arguments are not even
        // joined.
        if(ChunkedLogger.logLevel > 3) {
            ChunkedLogger.sendChunked(ChunkedLogger.joinArgs(args), new ChunkedLogger.LogChunkSink() {
                @Override
                public void write(String content) {
                    Log.d(tag, content);
                }
            });
        }
    }

    interface LogChunkSink {
        void write(String chunk);
    }

}
