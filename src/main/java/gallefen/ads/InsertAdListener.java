/*
 * Callback for interstitial ads that only logs each event; the AdManager passed in is not kept.
 */
package gallefen.ads;

import com.meta.android.mpg.cm.api.IAdCallback;

import gallefen.log.Logger;

class InsertAdListener implements IAdCallback {
    InsertAdListener(AdManager adManager) {
    }

    @Override
    public void onAdShow() {
        Logger.debug("insert ad show");
    }

    @Override
    public void onAdShowFailed(int errCode, String errMsg) {
        Logger.debug("insert ad fail:errCode=" + errCode + ";errMsg=" + errMsg);
    }

    @Override
    public void onAdClick() {
        Logger.debug("insert ad click");
    }

    @Override
    public void onAdClose() {
        Logger.debug("insert ad close");
    }
}
