/*
 * Declares a shared static reward callback that every ad handler subclass reads and writes.
 */
package com.calretro.base;

import com.gallefen.jni.CompletionHandler;

public abstract class BaseAdHandler extends BaseSdkHandler {
    public static CompletionHandler<Integer> rewardHandler;
}
