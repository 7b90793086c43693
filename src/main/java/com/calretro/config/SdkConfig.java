/*
 * Holds the SDK settings as static fields that the rest of the app reads directly. The fields
 * start with built-in defaults, and loadConfig overwrites them from a properties asset. Any code
 * that reads these fields, such as the ad SDK init that uses appKey, must run after loadConfig to
 * see the loaded values.
 */
package com.calretro.config;

import android.content.Context;

import gallefen.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * @Description: Sdk配置文件
 */

public class SdkConfig {

    public static String channelName = "GalleFen";
    public static String appKey = "";
    //广告ID
    public static String videoAdId = "";

    public static String fullVideoAdId = "";
    public static String insertAdId = "";
    public static String bannerAdId = "";

    public static int gallefenAppId = 2483;
    public static int gallefenPlatId = 1050;
    public static String gallefenSecret = "";
    public static String tdAppId = "";

    //多原生广告ID接口
    public static String[] nativeAdIds = new String[]{};

    /**
     * Overwrites the static fields from the GalleFenConfig.properties asset. A missing file only
     * prints the IOException and keeps the defaults.
     */
    public static void loadConfig(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream whether loading succeeds or throws.
        try (InputStream inputStream = context.getAssets().open("GalleFenConfig.properties")) {
            // InputStreamReader is built without a charset, so the file is decoded with the
            // platform default.
            properties.load(new BufferedReader(new InputStreamReader(inputStream)));
            // 日志中不输出密钥
            Properties loggable = new Properties();
            // The copy is what gets logged, so removing the two secret keys leaves the values used
            // below untouched.
            loggable.putAll(properties);
            loggable.remove("APP_SECRET");
            loggable.remove("GALLEFEN_SECRET");
            Logger.info("initSdkConfig:" + loggable.toString());

            properties.getProperty("CP_ID");
            channelName = properties.getProperty("CHANNEL_NAME");
            properties.getProperty("APP_NAME");
            properties.getProperty("APP_DESC");
            properties.getProperty("AD_APP_ID");
            properties.getProperty("APP_ID");
            properties.getProperty("APP_SECRET");
            appKey = properties.getProperty("APP_KEY");
            videoAdId = properties.getProperty("VIDEO_AD_ID");
            fullVideoAdId = properties.getProperty("FULL_VIDEO_AD_ID");
            insertAdId = properties.getProperty("INSERT_AD_ID");
            bannerAdId = properties.getProperty("BANNER_AD_ID");
            properties.getProperty("SPLASH_AD_ID");
            // NATIVE_AD_ID must be present. A null value throws NullPointerException at indexOf,
            // and that exception escapes because only IOException is caught. Fields assigned above
            // keep their new values, and the fields below keep their old ones.
            String adIds = properties.getProperty("NATIVE_AD_ID");
            if (adIds.indexOf(",") > -1) {
                // For example, "a,b" gives two ad ids and "a" gives one.
                nativeAdIds = adIds.split(",");
            } else {
                nativeAdIds = new String[]{adIds};
            }


            // Both ids must be integer text. A missing or non-numeric value throws
            // NumberFormatException out of loadConfig, and the fields after it keep their
            // defaults.
            gallefenAppId = Integer.parseInt(properties.getProperty("GALLEFEN_APP_ID"));
            gallefenPlatId = Integer.parseInt(properties.getProperty("GALLEFEN_PLAT_ID"));
            gallefenSecret = properties.getProperty("GALLEFEN_SECRET");
            tdAppId = properties.getProperty("TD_APP_ID");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
