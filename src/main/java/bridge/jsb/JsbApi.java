/*
 * Static entry points, each taking one String or int argument. Most of them log; many forward to
 * the GalleFenSdkManager singleton; some return fixed answers. Several ignore their argument.
 * videoCallBackHandler is the only state here, and it is handed to the SDK on every showVideoAd.
 */
package bridge.jsb;

import android.util.Log;

import com.gallefen.jni.CompletionHandler;
import com.gallefen.jni.GalleFenSdkManager;
import com.calretro.config.AD_TYPE;

public class JsbApi {
    private static String TAG = "JsbApi";
    /**
     * Nothing in this class assigns it, so showVideoAd passes on whatever it holds at call time,
     * null included.
     */
    public static CompletionHandler videoCallBackHandler;

    /**
     * Returns the same fixed number on every call.
     */
    public static int getId() {
        return 3285;
    }

    public static void init(String unused) {
        android.util.Log.d(TAG, "init: " + unused);
    }

    public static void showMoreGame(String unused) {
        android.util.Log.d(TAG, "showMoreGame: " + unused);
    }

    /**
     * The more-games, privacy and help checks always return false and the age check always returns
     * true, whatever the argument.
     */
    public static boolean isShowMoreGameBtn(String unused) {
       return false;
    }
    /**
     * 隐私协议
     * **/
    public static boolean isShowPrivacyBtn(String unused) {
        return false;
    }
    public static void showAppPrivacy(String unused) {
        android.util.Log.d(TAG, "showAppPrivacy: " + unused);
    }
    public static boolean isShowAgeBtn(String v) {
        return true;
    }
    public static boolean getIsOpen(String v) {
        // The only button check whose answer comes from the SDK rather than a constant.
        return GalleFenSdkManager.getInstance().getIsOpen();
    }
    public static void showAgeTips(String unused) {
        android.util.Log.d(TAG, "showAgeTips: " + unused);
        // Logs, then opens the web tips page with the fixed name "ageTips.html".
        GalleFenSdkManager.getInstance().showWebTipsActivity("ageTips.html");
    }
    public static boolean isShowGameHelpBtn(String unused) {
        return false;
    }
    /**
     * 视频
     * **/
    public static void showVideoAd(String v) {
        android.util.Log.d(TAG, "showVideoAd: " + v);
        // String.valueOf leaves a String unchanged, except that null becomes the text "null".
        GalleFenSdkManager.getInstance().showVideoAd(String.valueOf(v), videoCallBackHandler);
    }
    /**
     * 广告
     * **/
    public static void showBannerAd(String unused) {
        // Only logs; unlike hideBannerAd, it makes no SDK call.
        android.util.Log.d(TAG, "showBannerAd: " + unused);
    }
    public static void hideBannerAd(String unused) {
        android.util.Log.d(TAG, "hideBannerAd: " + unused);

        GalleFenSdkManager.getInstance().hideBannerAd(unused);
    }
    public static void showInsertAd(String unused) {
        android.util.Log.d(TAG, "showInsertAd: " + unused);
        // The argument is logged but is not passed to the SDK.
        GalleFenSdkManager.getInstance().showNativeInsertAd();
    }
    /**
     * Left empty, so closing an insert ad here has no effect.
     */
    public static void closeInsertAd(String unused) {
    }
    public static void hideAllNativeAdView(String unused) {
        android.util.Log.d(TAG, "hideAllNativeAdView: " + unused);
    }

    public static void showNativeBannerAd(String unused) {
        android.util.Log.d(TAG, "showNativeBannerAd: " + unused);
            // The two native ad methods differ only in the AD_TYPE they pass.
            GalleFenSdkManager.getInstance().showNativeAdView(AD_TYPE.NATIVE_BANNER);
    }

    public static void showNativeBigAd(String unused) {
        android.util.Log.d(TAG, "showNativeBigAd: " + unused);
            GalleFenSdkManager.getInstance().showNativeAdView(AD_TYPE.NATIVE_BIG);
    }
	
	    public static void onBegin(String v) {
        GalleFenSdkManager.getInstance().onBegin(v);
    }

    public static void onCompleted(String v) {
		GalleFenSdkManager.getInstance().onCompleted(v);
    }

    public static void onFailed(String v) {
		// Unlike onBegin, onCompleted and onEvent, this turns a null argument into "null" before
		// forwarding it.
		GalleFenSdkManager.getInstance().onFailed(String.valueOf(v));
    }

    public static void onEvent(String v) {
		GalleFenSdkManager.getInstance().onEvent(v);
    }


    /**
     * The int game events log their value and forward it unchanged.
     */
    public static void startGameEvent(int v) {
        Log.d(TAG, "startGameEvent:" + v);
            GalleFenSdkManager.getInstance().startGameEvent(v);
    }

    public static void endGameEvent(int v) {
        Log.d(TAG, "endGameEvent:" + v);
        GalleFenSdkManager.getInstance().endGameEvent(v);
    }

    public static void finishGameVideo(int v) {
        Log.d(TAG, "finishGameVideo:" + v);
        GalleFenSdkManager.getInstance().finishGameVideo(v);
    }

}
