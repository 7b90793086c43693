/*
 * Process-wide singleton through which the game reaches the ad manager, the pay manager and
 * analytics. init must be called first with the main activity. It creates both managers, stores
 * the activity in a static field and starts the banner and the order check. Lifecycle calls fan
 * out to both managers, with TalkingData added on resume and pause. The level start and end events
 * decide by cadence and random percentages whether to show a full-screen or reward video ad. The
 * mission and event methods forward to TDGAMission or EventTracker, and the JSON variants unpack a
 * string first.
 */
package com.gallefen.jni;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.gallefen.activity.WebTipsActivity;
import com.calretro.config.AD_TYPE;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import gallefen.ads.AdManager;
import gallefen.ads.GameAdManager;
import gallefen.ads.GameSdk;
import gallefen.log.Logger;
import sdk.game.util.EventTracker;
import gallefen.util.JsonUtil;
import gallefen.util.RandomUtil;

import java.util.Map;

public class GalleFenSdkManager {
    private AdManager galleFenAdSdk;
    private GameAdManager galleFenPaySdk;
    /**
     * Static, set by init, and read by the TalkingData calls and showWebTipsActivity. Before init
     * it is null.
     */
    public static Activity mActivity;

    public static GalleFenSdkManager getInstance() {
        return GalleFenSdkManagerIns.INSTANCE;
    }

    /**
     * Holder class: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class GalleFenSdkManagerIns {
        private static final GalleFenSdkManager INSTANCE = new GalleFenSdkManager();
    }

    /**
     * Every method that uses GameAdSdk() or GamePaySdk() throws NullPointerException until this
     * has run.
     */
    public void init(Activity mainActivity) {
        mActivity = mainActivity;
        /* 广告SDK初始化 */
        galleFenAdSdk = new AdManager();
        /* 平台SDK初始化 */
        galleFenPaySdk = new GameAdManager();

        galleFenAdSdk.showBannerOnActivity(mainActivity);
        galleFenPaySdk.startCheckOrder(mainActivity);
    }

    public AdManager GameAdSdk() {
        return galleFenAdSdk;
    }

    public GameAdManager GamePaySdk() {
        return galleFenPaySdk;
    }

    /**
     * 客户端初始化SDK
     */
    public void initSdk() {
    }

    /**
     * 获取开关状态
     */
    public boolean getIsOpen() {
        return GameSdk.isOpen;
    }

    public void onStart() {
        GameAdSdk().onStart();
        GamePaySdk().onStart();
    }

    /**
     * TalkingData is told about a resume after the managers, and about a pause before them.
     */
    public void onResume() {
        GameAdSdk().onResume();
        GamePaySdk().onResume();

        // talkingData onResume
        TalkingDataGA.onResume(GalleFenSdkManager.mActivity);
    }

    public void onPause() {
        // talkingData onPause
        TalkingDataGA.onPause(GalleFenSdkManager.mActivity);

        GameAdSdk().onPause();
        GamePaySdk().onPause();
    }

    public void onStop() {
        GameAdSdk().onStop();
        GamePaySdk().onStop();
    }

    public void onDestroy() {
        GameAdSdk().onDestroy();
        GamePaySdk().onDestroy();
    }

    public void exitApp() {
        GamePaySdk().exitApp();
    }
    //封装原生广告对外方法
    //原生广告(页面广告)
    public void showNativeAdView(AD_TYPE ad_type) {
        // The ad type is ignored, and the banner is always requested with id "101".
        GameAdSdk().showBannerAd("101");
    }


    public void setNativeAdGravity(AD_TYPE ad_type, int gravity) {

    }

    public void hideAllNativeAdView() {
        //原生广告隐藏
        GameAdSdk().showBanner();

    }

    /**
     * The adId argument is not used.
     */
    public void hideBannerAd(String adId) {
        hideAllNativeAdView();
    }

    public void showWebTipsActivity(String tipsHtml) {
        Intent intent = new Intent(mActivity, WebTipsActivity.class);
        intent.putExtra("tipsHtml", tipsHtml);
        mActivity.startActivity(intent);
    }

    public void showNativeInsertAd() {
        //插屏广告接口
        GameAdSdk().showInterstitialAd();
    }

    /**
     * A level qualifies from videoUnlockLevStart onward at every videoUnlockDura. For example, start 3
     * and interval 2 give levels 3, 5, 7. A qualifying level then passes startGameFirst, then picks
     * full-screen or reward video by startGameSecond. An interval of 0 throws
     * ArithmeticException once the level reaches the start.
     */
    public void startGameEvent(int startGameLevel) {
        AdManager adSdk = GameAdSdk();
        int startLevel = GameSdk.videoUnlockLevStart;
        // 从起始关卡开始，每隔固定关卡数按概率播放广告
        if (startGameLevel >= startLevel && (startGameLevel - startLevel) % GameSdk.videoUnlockDura == 0
                && RandomUtil.hitPercent(GameSdk.startGameFirst) && GameSdk.isOpen) {
            if (RandomUtil.hitPercent(GameSdk.startGameSecond)) {
                adSdk.showFullScreenAd();
            } else {
                // A null handler shows the reward video with no callback for its result.
                adSdk.showRewardVideo(null);
            }
        }
    }

    /**
     * When the switch is closed, every call shows a full-screen ad. When it is open, the same
     * level cadence as startGameEvent applies, with finishGameFirst and finishGameSecond as the
     * percentages.
     */
    public void endGameEvent(int startGameLevel) {
        AdManager adSdk = GameAdSdk();
        if (GameSdk.isOpen) {
            int startLevel = GameSdk.videoUnlockLevStart;
            if (startGameLevel >= startLevel && (startGameLevel - startLevel) % GameSdk.videoUnlockDura == 0
                    && RandomUtil.hitPercent(GameSdk.finishGameFirst)) {
                if (RandomUtil.hitPercent(GameSdk.finishGameSecond)) {
                    adSdk.showFullScreenAd();
                } else {
                    adSdk.showRewardVideo(null);
                }
            }
        } else {
            adSdk.showFullScreenAd();
        }
    }

    public void finishGameVideo(int gameLevel) {
        GameAdSdk().showFullScreenAd();
    }

    /**
     * The first argument is ignored. Only the handler is passed on to receive the reward result.
     */
    public void showVideoAd(String unused, CompletionHandler<Integer> rewardHandler) {
        GameAdSdk().showRewardVideo(rewardHandler);
    }

    /**
     * The handler is never invoked, and this just delegates to exitApp().
     */
    public void exitApp(CompletionHandler exit) {
        exitApp();
    }

    public void onBegin(String missionId) {
        Logger.debug("onBegin:missionId=" + missionId);
        TDGAMission.onBegin(missionId);
    }

    public void onCompleted(String missionId) {
        Logger.debug("onCompleted:missionId=" + missionId);
        TDGAMission.onCompleted(missionId);
    }

    public void onFailed(String missionId, String cause) {
        EventTracker.trackFailed(missionId, cause);
    }

    public void onEvent(String eventName, Map<String, Object> eventParams) {
        EventTracker.track(eventName, eventParams);
    }

    public void onEvent(String eventJson) {
        // The JSON object becomes a map. eventId is taken out of it and the remaining entries
        // become the event parameters. For example, {"eventId":"win","lev":3} tracks "win" with
        // {lev:3}. Input without eventId tracks a null id.
        Map map = (Map) JsonUtil.fromJson(eventJson, new TypeToken<Map<String, Object>>(){}.getType());
        String eventId = (String) map.get("eventId");
        map.remove("eventId");
        EventTracker.track(eventId, map);
    }

    public void onFailed(String failedJson) {
        String missionId = (String) JsonUtil.getValue(failedJson, "missionId", 0);
        String cause = (String) JsonUtil.getValue(failedJson, "cause", 0);
        EventTracker.trackFailed(missionId, cause);
    }
}
