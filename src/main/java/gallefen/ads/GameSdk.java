/*
 * Singleton whose init gathers device details and starts three background threads. LoginThread
 * posts a login, ConfigThread reads the version config, and AdSettingsThread reads the custom ad
 * settings. Each thread writes its results into public statics that AdManager reads. The threads
 * run at the same time with no fixed order, so the defaults below apply until each thread
 * finishes.
 */
package gallefen.ads;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.gallefen.data.ConfigHeader;
import com.gallefen.data.LoginBody;
import com.gallefen.data.LoginHeader;
import com.gallefen.data.UrlData;
import com.gallefen.data.UserData;
import com.calretro.config.SdkConfig;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import gallefen.log.Logger;
import gallefen.util.JsonUtil;
import gallefen.util.UrlBuilder;
import gallefen.util.VersionUtil;
import text.util.StringUtils;

public class GameSdk {

    /**
     * A JVM system property can override either host; otherwise the default shown is used.
     */
    private static String serverHost = System.getProperty("gallefen.serverHost", "https://gameserver.example");
    private static String centerHost = System.getProperty("gallefen.centerHost", "https://gamecenter.example");
    private static String deviceId;

    public static int adAutoClickNum;
    public static int delayTime;
    public static int twoClick;

    /**
     * Built once when the class loads, so a host property set after loading has no effect on these
     * URLs.
     */
    static String loginUrl = StringUtils.appendTwo(new StringBuilder(), serverHost, "/game/login");
    private static String versionUrl = StringUtils.appendTwo(new StringBuilder(), centerHost, "/gamecenter/cfg/version?");
    private static String selfDefUrl = StringUtils.appendTwo(new StringBuilder(), centerHost, "/gamecenter/cfg/selfdef?");

    static UserData userData = new UserData();
    /**
     * Built from SdkConfig values when the class loads.
     */
    private static LoginHeader loginHeader = new LoginHeader(SdkConfig.gallefenAppId, SdkConfig.gallefenPlatId, SdkConfig.gallefenSecret);
    private static ConfigHeader configHeader = new ConfigHeader(SdkConfig.gallefenAppId, SdkConfig.gallefenPlatId);

    public static int startGameFirst = 0;
    public static int startGameSecond = 0;
    public static int finishGameFirst = 0;
    public static int finishGameSecond = 0;
    /**
     * ConfigThread overwrites these; if it fails, the default of 1 stays.
     */
    public static int videoUnlockLevStart = 1;
    public static int videoUnlockDura = 1;
    public static int insertAdPercentSecond = 0;
    public static int insertAdPercentFirst = 0;
    public static String nativeIdList = "";
    public static int isRandGetNativeId = 0;
    /**
     * Last payloads parsed by ConfigThread and AdSettingsThread.
     */
    JSONObject dataObject;
    JSONArray dataArray;

    /**
     * Only ConfigThread writes this field, and only to set it to true.
     */
    public static boolean isOpen = false;

    private String brand = Build.BRAND;
    private String model = Build.MODEL;

    /**
     * The holder class is not loaded until getInstance first runs, and JVM class initialisation
     * creates the instance once.
     */
    private static class InstanceHolder {
        private static final GameSdk INSTANCE = new GameSdk();
    }

    public static GameSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        // Wraps the values in single quotes, for example 'Pixel'.
        userData.brand = StringUtils.concat3("'", brand, "'");
        userData.model = StringUtils.concat3("'", model, "'");
        // Writes into the shared static header, so each init call overwrites the version.
        configHeader.version = VersionUtil.getVersion(context);
        deviceId = "";
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        Log.d("GameSdk", deviceId + " getDeviceID()");
        //sdk login
        UrlData loginData = new UrlData();
        loginData.header = loginHeader;
        // The body gets the raw brand and model, not the quoted copies stored in userData.
        loginData.body = new LoginBody("aqman_login", deviceId, brand, model);
        Logger.debug(StringUtils.newBuilder("gallefen login:").append(JsonUtil.toJson(loginData)).toString());
        new LoginThread(this, loginData).start();
        //get config;
        String url = null;
        try {
            // If buildQuery throws, url stays null, and the thread is still started with that
            // null.
            url = versionUrl + UrlBuilder.buildQuery(configHeader);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        new ConfigThread(this, url).start();
        // get config;
        url = null;
        try {
            url = selfDefUrl + UrlBuilder.buildQuery(configHeader);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // None of the three threads is waited on, and they may finish in any order.
        new AdSettingsThread(this, url).start();

    }


}
