/*
 * Holds the activity that startCheckOrder receives and finishes it on exitApp; exitApp needs
 * startCheckOrder to have run first.
 */
package com.calretro.base;

import android.app.Activity;

/**
 * Keeps the activity given to startCheckOrder, so that exitApp can finish it. There is no order
 * service to check.
 */
public abstract class BaseManager extends BaseSdkHandler {
    protected Activity activity;

    public void startCheckOrder(Activity activity) {
        this.activity = activity;
    }

    public void exitApp() {
        activity.finish();
    }
}
