package gallefen.ads;

import gallefen.log.Logger;
import gallefen.net.HttpUtil;

import org.json.JSONObject;

class ConfigThread extends Thread {
    final GameSdk gameSdk;
    final String url;

    ConfigThread(GameSdk gameSdk, String url) {
        this.gameSdk = gameSdk;
        this.url = url;
    }

    @Override
    public void run() {
        // up to three attempts, one second apart
        int attempts = 3;
        String jsonStr = null;
        while (attempts-- > 0) {
            // url can be null when GameSdk.init failed to build the query.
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
        if (jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.getInt("code") == 0) {
                    gameSdk.dataObject = jsonObject.getJSONObject("data");
                    // This only ever sets isOpen to true, never back to false, so once
                    // on it stays on for the process.
                    if (gameSdk.dataObject.getInt("switch") == 1 && gameSdk.dataObject.getInt("tickSwProtErrOnoff") == 1) {
                        GameSdk.isOpen = true;
                    }
                    // A missing key throws and ends the thread, possibly after isOpen
                    // was set, leaving the defaults of 1.
                    GameSdk.videoUnlockLevStart = gameSdk.dataObject.getInt("videoUnlockLevStart");
                    GameSdk.videoUnlockDura = gameSdk.dataObject.getInt("videoUnlockDura");
                    return;
                }
                return;
            } catch (Exception e2) {
                return;
            }
        }
    }
}
