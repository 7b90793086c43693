/*
 * Shows banner, full-screen video, interstitial and rewarded video ads through MetaAdApi.
 * Per-instance timestamps in seconds limit how often ads show, and the GameSdk.isOpen flag skips
 * or changes those limits. For a rewarded video, showRewardVideo stores the handler in
 * BaseAdHandler.rewardHandler and posts a VideoAdTask to the UI thread. That task calls
 * playVideoAd, whose callback completes the handler with 0 on a reward or 1 on a failed show. Ad
 * ids come from SdkConfig strings through Integer.parseInt, so an id that is not a number throws
 * NumberFormatException.
 */
package gallefen.ads;

import android.app.Activity;

import com.gallefen.jni.CompletionHandler;
import com.gallefen.jni.GalleFenSdkManager;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.calretro.base.BaseAdHandler;
import com.calretro.config.SdkConfig;

import gallefen.log.Logger;
import gallefen.util.RandomUtil;

public class AdManager extends BaseAdHandler {

    /**
     * Seconds since the epoch of the last accepted request. The starting value 0 makes the first
     * gap check pass, since now minus 0 is far above 60.
     */
    private long lastVideoShowTime = 0;
    private long lastInterstitialTime = 0;
    private long lastBannerTime = 0;

    public void showBanner() {

        // Uses the fixed id 123 and a callback that ignores every event, while showBannerAd uses
        // the configured id.
        MetaAdApi.get().showBannerAd(123, new NoopAdCallback(this));

    }

    public void showBannerOnActivity(Activity activity) {
        // The activity argument is not used; "110" reaches showBannerAd only as log text.
        showBannerAd("110");
        // Stamped when the request is posted, not when the banner shows; showFullScreenAd measures its
        // gap from this.
        lastBannerTime = nowSeconds();

    }

    public void showBannerAd(String params) {
        Logger.debug("showBannerAd--" + params);
        // GalleFenSdkManager.mActivity must be non-null here. The banner request runs later, on
        // the UI thread.
        GalleFenSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MetaAdApi.get().showBannerAd(Integer.parseInt(SdkConfig.bannerAdId), new IAdCallback() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowFailed(int errCode, String errMsg) {
                        Logger.debug("banner ad show:" + errMsg);
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }
                });
            }
        });
    }

    private long nowSeconds() {
        // Integer division drops the milliseconds; for example, 61,999 ms gives 61.
        return System.currentTimeMillis() / 1000;
    }
    public void showFullScreenAd() {
        // isOpen is set by ConfigThread; when it is on, both 60-second limits are
        // skipped.
        if (GameSdk.isOpen) {
            playVideoAd(Integer.parseInt(SdkConfig.fullVideoAdId));
        } else {
            // at most once a minute, and not within a minute of the banner
            long now = nowSeconds();
            // Example: banner at 100, last video at 30, now 150. The banner gap is 50, below 60,
            // so nothing plays. At 160 both gaps are at least 60, so the video plays and the stamp
            // becomes 160.
            if (now - lastBannerTime >= 60 && now - lastVideoShowTime >= 60) {
                // The stamp is set before the ad shows, so a show that fails still starts the
                // 60-second wait.
                lastVideoShowTime = nowSeconds();
                playVideoAd(Integer.parseInt(SdkConfig.fullVideoAdId));
            }
        }
    }

    public void showInterstitialAd() {
        // When the switch is closed or this first draw misses, the else branch's 60-second limit
        // applies. When the first draw hits but the second misses, nothing is shown.
        if (GameSdk.isOpen &&
                RandomUtil.hitPercent(GameSdk.insertAdPercentFirst)) {
            if (RandomUtil.hitPercent(GameSdk.insertAdPercentSecond)) {
                // This branch never reads or writes lastInterstitialTime, so the time limit does
                // not apply to it.
                MetaAdApi.get().showInterstitialAd(Integer.parseInt(SdkConfig.insertAdId), new InsertAdListener(this));
            }
        } else {
            if (nowSeconds() - lastInterstitialTime >= 60) {
                // Stamped before the request, as in showFullScreenAd.
                lastInterstitialTime = nowSeconds();
                MetaAdApi.get().showInterstitialAd(Integer.parseInt(SdkConfig.insertAdId), new InsertAdListener(this));

            }
        }
    }

    /**
     * Called by both showFullScreenAd and VideoAdTask. The reward handler is read from the static
     * field when each callback fires, so a full-screen video that earns a reward also completes
     * whatever handler showRewardVideo last stored.
     */
    final void playVideoAd(int adId) {
        MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdClose(Boolean isComplete) {
                Logger.debug("onAdClose");
            }

            @Override
            public void onAdClickSkip() {
                Logger.debug("videoAd onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Logger.debug("videoAd onAdReward");
                if (BaseAdHandler.rewardHandler != null) {
                    Logger.debug("onVideoRewardCallBack");
                    // 0 reports an earned reward; onAdShowFailed reports 1.
                    BaseAdHandler.rewardHandler.complete(0);
                }
            }

            @Override
            public void onAdShow() {
                Logger.debug("videoAd onAdShow");
            }

            @Override
            public void onAdShowFailed(int errCode, String errMsg) {
                Logger.debug("videoAd onAdShowFailed:errCode-" + errCode + ",errMsg=" + errMsg);
                if (BaseAdHandler.rewardHandler != null) {
                    BaseAdHandler.rewardHandler.complete(1);
                }
            }

            @Override
            public void onAdClick() {
                Logger.debug("videoAd onAdClick");
            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * The handler is stored before the task is posted, so it is in place when the callbacks fire.
     * A second call made before the first video ends replaces it.
     */
    public void showRewardVideo(CompletionHandler handler) {
        //播放广告
        BaseAdHandler.rewardHandler = handler;
        GalleFenSdkManager.mActivity.runOnUiThread(new VideoAdTask(this));
    }

}
