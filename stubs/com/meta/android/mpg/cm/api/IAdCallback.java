// Stand-in for the ad SDK's show callbacks (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int errCode, String errMsg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClose(Boolean isComplete);

        void onAdClickSkip();

        void onAdReward();
    }
}
