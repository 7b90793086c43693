package com.gallefen.main;

import com.cocos.lib.CocosJavascriptJavaBridge;

import text.util.StringUtils;

/**
 * Passes the video ad result to the global galleFenVideoAdCallBack through the Cocos bridge. The
 * handler argument is not kept.
 */
class VideoAdCallback implements Runnable {
    final Integer result;

    VideoAdCallback(MainActivity.VideoAdResultHandler handler, Integer result) {
        this.result = result;
    }

    @Override
    public void run() {
        // A result of 1 builds "window.galleFenVideoAdCallBack(1)".
        String videoAdCallback = StringUtils.newBuilder("window.galleFenVideoAdCallBack(").append(this.result).append(")").toString();
        CocosJavascriptJavaBridge.evalString(videoAdCallback);
    }
}
