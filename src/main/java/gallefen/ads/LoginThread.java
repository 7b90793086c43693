/*
 * Posts the login JSON up to three times, one second apart. On a zero code it copies uid, flag,
 * prov and city from data into the shared GameSdk.userData. A failed parse or a missing key ends
 * the thread quietly.
 */
package gallefen.ads;

import com.gallefen.data.UrlData;

import gallefen.log.Logger;
import gallefen.net.HttpUtil;
import gallefen.util.JsonUtil;

import org.json.JSONObject;

class LoginThread extends Thread {
    final UrlData loginData;

    /**
     * The GameSdk argument is not used.
     */
    LoginThread(GameSdk gameSdk, UrlData loginData) {
        this.loginData = loginData;
    }

    @Override
    public void run() {
        // up to three attempts, one second apart
        int attempts = 3;
        String jsonStr = null;
        while (attempts-- > 0) {
            // Every backslash is removed from the serialized JSON before posting; for example, \/
            // becomes /.
            jsonStr = HttpUtil.post(GameSdk.loginUrl, JsonUtil.toJson(loginData).replace("\\", ""));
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
                    // The fields are set in order, so if a later key is missing, the earlier
                    // assignments remain.
                    GameSdk.userData.uid = jsonObject.getJSONObject("data").getString("uid");
                    GameSdk.userData.flag = jsonObject.getJSONObject("data").getInt("flag");
                    GameSdk.userData.prov = jsonObject.getJSONObject("data").getString("prov");
                    GameSdk.userData.city = jsonObject.getJSONObject("data").getString("city");
                    return;
                }
                return;
            } catch (Exception e2) {
                return;
            }
        }
    }
}
