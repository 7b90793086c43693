/*
 * Ad callback whose four methods do nothing; the AdManager passed in is discarded.
 */
package gallefen.ads;

import com.meta.android.mpg.cm.api.IAdCallback;

class NoopAdCallback implements IAdCallback {
    NoopAdCallback(AdManager adManager) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdShowFailed(int errCode, String errMsg) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}
