/*
 * Connects the game activity to GalleFenSdkManager: onCreate starts the manager with this activity
 * and then installs the handler that JsbApi uses for video ad results. Every lifecycle callback
 * runs the platform's super first and then the manager's matching hook, so the manager follows the
 * activity's state.
 */
package com.gallefen.main;

import android.app.Activity;
import android.os.Bundle;

import com.gallefen.jni.CompletionHandler;
import com.gallefen.jni.GalleFenSdkManager;

import org.cocos2dx.lib.Cocos2dxHelper;

import bridge.jsb.JsbApi;

/**
 * The game's activity: it starts the SDK manager, forwards its lifecycle to it, and hands video
 * ad results to the script.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must have the activity before any script call; AppStartTest checks that it
        // keeps this instance and shows banner 1004 here.
        GalleFenSdkManager.getInstance().init(this);
        JsbApi.videoCallBackHandler = new VideoAdResultHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GalleFenSdkManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalleFenSdkManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GalleFenSdkManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GalleFenSdkManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleFenSdkManager.getInstance().onDestroy();
    }

    /**
     * Posts the result to the script on the GL thread, as VideoAward does.
     */
    static class VideoAdResultHandler implements CompletionHandler<Integer> {
        @Override
        public void complete(Integer result) {
            Cocos2dxHelper.runOnGLThread(new VideoAdCallback(this, result));
        }
    }
}
