/*
 * Sends a reward result of 0 to the page's galleFenVideoAdCallBack function by evaluating
 * JavaScript on the Cocos GL thread. main only calls EarnedReward.
 */
package com.teltavel;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.cocos2dx.lib.Cocos2dxHelper;

public class VideoAward {


    public static void main(String[] args){
        //test
        EarnedReward();
    }

    public static void EarnedReward(){

        // A one-element array lets the anonymous Runnable read the value as a final variable. For
        // example, result 0 evaluates "window.galleFenVideoAdCallBack(0)".
        final int[] result = {0};

        // The call is queued to the GL thread because the JavaScript is evaluated from there.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String videoAdCallback = "window.galleFenVideoAdCallBack(" + result[0] + ")";
                CocosJavascriptJavaBridge.evalString(videoAdCallback);
            }
        });
    }


}
