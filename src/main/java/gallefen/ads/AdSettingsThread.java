/*
 * Background thread that fetches a list of key/value settings, trying up to three times. It copies
 * the keys it knows into GameSdk statics and into SdkConfig.nativeAdIds. Any missing key, wrong
 * type or bad number throws, and the thread ends quietly. Entries applied before the error stay in
 * place; the rest are skipped.
 */
package gallefen.ads;

import com.calretro.config.SdkConfig;

import gallefen.log.Logger;
import gallefen.net.HttpUtil;

import java.util.Arrays;

import org.json.JSONObject;

class AdSettingsThread extends Thread {
    final GameSdk gameSdk;
    /**
     * May be null when GameSdk.init could not build the query.
     */
    final String url;

    AdSettingsThread(GameSdk gameSdk, String url) {
        this.gameSdk = gameSdk;
        this.url = url;
    }

    @Override
    public void run() {
        // up to three attempts, one second apart
        int attempts = 3;
        String jsonStr = null;
        // The post-decrement runs the loop with 3, 2 and 1, so at most three requests. The
        // one-second sleep also follows the third failure.
        while (attempts-- > 0) {
            jsonStr = HttpUtil.get(url);
            if (jsonStr != null) {
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.warn("gallefen login retry");
        }
        // If all three tries return null, the thread ends without changing any setting.
        if (jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.getInt("code") == 0) {
                    // Stored on the shared instance before the loop, so the raw array is kept even
                    // if a later entry throws.
                    gameSdk.dataArray = jsonObject.getJSONArray("data");
                    int index = 0;
                    while (index < gameSdk.dataArray.length()) {
                        JSONObject entry = (JSONObject) gameSdk.dataArray.get(index);
                        // Each check reads keyName again. An entry that lacks it throws, which
                        // ends the loop at that entry.
                        if (entry.getString("keyName").equals("adAutoClickNum")) {
                            GameSdk.adAutoClickNum = entry.getInt("keyValue");
                        }
                        if (entry.getString("keyName").equals("delayTime")) {
                            GameSdk.delayTime = entry.getInt("keyValue");
                        }
                        if (entry.getString("keyName").equals("twoClick")) {
                            GameSdk.twoClick = entry.getInt("keyValue");
                        }
                        if (entry.getString("keyName").equals("insertAdPercent")) {
                            String keyValue = entry.getString("keyValue");
                            // Example: "30|50" gives first 30 and second 50. A value with no '|'
                            // throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
                            // NumberFormatException; either one is caught below.
                            GameSdk.insertAdPercentFirst = Integer.parseInt(keyValue.split("\\|")[0]);
                            GameSdk.insertAdPercentSecond = Integer.parseInt(keyValue.split("\\|")[1]);
                        }
                        if (entry.getString("keyName").equals("startGame")) {
                            String keyValue = entry.getString("keyValue");
                            // Same "first|second" format as insertAdPercent.
                            GameSdk.startGameFirst = Integer.parseInt(keyValue.split("\\|")[0]);
                            GameSdk.startGameSecond = Integer.parseInt(keyValue.split("\\|")[1]);
                        }
                        if (entry.getString("keyName").equals("finishGame")) {
                            String keyValue = entry.getString("keyValue");
                            // Same "first|second" format as insertAdPercent.
                            GameSdk.finishGameFirst = Integer.parseInt(keyValue.split("\\|")[0]);
                            GameSdk.finishGameSecond = Integer.parseInt(keyValue.split("\\|")[1]);
                        }
                        if (entry.getString("keyName").equals("nativeIdList")) {
                            GameSdk.nativeIdList = entry.getString("keyValue");
                            Logger.debug("nativeIdList-" + GameSdk.nativeIdList);
                            // An empty value, or ",," (split drops trailing empty strings), keeps
                            // the previous ids; "a,b" gives two ids.
                            if (!(GameSdk.nativeIdList == null || GameSdk.nativeIdList.isEmpty() || GameSdk.nativeIdList.split(",").length == 0)) {
                                // Example: "a,b" gives the two ids a and b.
                                SdkConfig.nativeAdIds = GameSdk.nativeIdList.split(",");
                                Logger.debug("SdkConfig.NATIVE_AD_ID-" + Arrays.toString(SdkConfig.nativeAdIds));
                            }
                        }
                        if (entry.getString("keyName").equals("isRandGetNativeId")) {
                            GameSdk.isRandGetNativeId = entry.getInt("keyValue");
                            Logger.debug("isRandGetNativeId-" + GameSdk.isRandGetNativeId);
                        }
                        index++;
                    }
                    // A non-zero code skips the loop, and the thread ends either way.
                    return;
                }
            } catch (Exception e2) {
                return;
            }
        }
    }
}
