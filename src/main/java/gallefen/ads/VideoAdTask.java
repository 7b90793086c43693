/*
 * Runnable that showRewardVideo posts to the UI thread; it plays the video with
 * SdkConfig.videoAdId through playVideoAd.
 */
package gallefen.ads;

import gallefen.log.Logger;

import com.calretro.config.SdkConfig;

class VideoAdTask implements Runnable {
    final AdManager adManager;

    VideoAdTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        Logger.debug("showVideoAd");
        adManager.playVideoAd(Integer.parseInt(SdkConfig.videoAdId));
    }
}
