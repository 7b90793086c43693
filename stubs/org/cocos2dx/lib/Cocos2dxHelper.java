// Stand-in for the Cocos engine's helper (the engine is not rebuilt here): there is no GL
// thread, so the task runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // The real helper queues the task for the GL thread.
        runnable.run();
    }
}
