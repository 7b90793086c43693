/*
 * Application subclass that sets up the game SDKs once per app process. onCreate runs
 * initGalleFenSDK only in the process named after the package (on API 28 and above), so secondary
 * processes skip setup. initGalleFenSDK calls its steps in a fixed order. It loads SdkConfig
 * first, because initAdSdk reads SdkConfig.appKey. It then starts GameSdk, the Meta ad SDK and
 * EventTracker. Last, it uses reflection on ActivityThread to set its hidden-API warning flag.
 */
package com.gallefen.jni;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.calretro.config.SdkConfig;

import gallefen.ads.GameSdk;
import gallefen.log.Logger;
import sdk.game.util.EventTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GalleFenSDKApplication extends Application {

    private static final String TAG = "GalleFenSDKApplication";
    /**
     * Any reflection failure, such as a missing method or field on a given Android build, is
     * caught and printed, so startup goes on.
     */
    private void closeAndroidPDialog(){
        //反射字节码
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            //获取ActivityThread里面原始的 sCurrentActivityThread对象
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            //        获取这个public静态的currentActivityThread方法
            declaredMethod.setAccessible(true);
            // The method is static, so it is invoked with a null receiver to get the current
            // ActivityThread instance.
            Object activityThread = declaredMethod.invoke(null);
//        执行这个静态方法
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting this flag to true makes the hidden-API warning count as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取当前进程名
    public String getProcessName(Context context) {
        // Returns null when the context is null or no running process has this pid.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
    public void initAdSdk(){
        Log.d(TAG, "initSdk");
        //广告 SDK 初始化
        MetaAdApi.get().init(this,SdkConfig.appKey, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Logger.info("onInitSuccess");
            }

            @Override
            public void onInitFailed(final int errorCode, final String errorMsg) {
                Logger.info("errorCode:" + errorCode + ";errorMsg:" + errorMsg);
            }
        });
    }
    public void initGalleFenSDK(){
        SdkConfig.loadConfig(this);
        //SDK 初始化
        GameSdk.getInstance().init(this);
        //广告SDK初始化
        initAdSdk();
        //事件追踪初始化
        EventTracker.init(this);
        //Android 9.0 以上启动 App 出现弹窗警告
        closeAndroidPDialog();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //避免多进程重复初始化
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName(this);
            String packageName = getApplicationInfo().packageName;
            if (packageName.equals(processName)) {
                initGalleFenSDK();
            }
        }else{
            initGalleFenSDK();
        }
    }



}
