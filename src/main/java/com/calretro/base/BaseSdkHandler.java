/*
 * Gives every lifecycle hook an empty body, so a subclass overrides only the hooks it uses and the
 * rest do nothing.
 */
package com.calretro.base;

/**
 * Lifecycle hooks that GalleFenSdkManager forwards from the activity; subclasses override what
 * they need.
 */
public abstract class BaseSdkHandler {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
