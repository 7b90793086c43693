// Stand-in for the ad SDK (the ad SDK is not rebuilt here): it prints what it would show and
// answers through the callbacks. Init fails for an empty key; a show before a successful init, or
// with an id of 0 or less, fails.
package com.meta.android.mpg.cm;

import android.content.Context;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, InitCallback callback) {
        System.out.println("MetaAdApi.init appKey=" + appKey);
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "empty app key");
        }
    }

    private boolean show(String kind, int adId, IAdCallback callback) {
        if (!initialized || adId <= 0) {
            System.out.println("MetaAdApi." + kind + " " + adId + " failed");
            callback.onAdShowFailed(-2, initialized ? "bad ad id " + adId : "sdk not initialized");
            return false;
        }
        System.out.println("MetaAdApi." + kind + " " + adId);
        callback.onAdShow();
        return true;
    }

    public void showBannerAd(int adId, IAdCallback callback) {
        show("showBannerAd", adId, callback);
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (show("showInterstitialAd", adId, callback)) {
            callback.onAdClose();
        }
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        // The reward and a completed close follow the show at once, on the caller's thread, where
        // a real video ad would report them only after it has played.
        if (show("showVideoAd", adId, callback)) {
            callback.onAdReward();
            callback.onAdClose(true);
        }
    }
}
