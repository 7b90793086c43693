/*
 * Calls JsbApi as the script would on an app whose startup threads have finished, and checks what
 * each call prints through Printed.count and Printed.text. Each test gets a fresh MainActivity and
 * an empty print record; some tests set GameSdk's switch and percents directly to reach a branch.
 */
package bridge.jsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calretro.config.SdkConfig;
import com.gallefen.activity.WebTipsActivity;
import com.gallefen.jni.GalleFenSDKApplication;
import com.gallefen.jni.GalleFenSdkManager;
import com.gallefen.main.MainActivity;
import com.teltavel.VideoAward;

import gallefen.ads.GameSdk;
import launcher.AppLauncher;
import launcher.Printed;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Jobs 9 to 17: the script's calls on a started app. The sample server turns the switch on, with
 * level ads from level 3 every 2 levels and the percents of samples/gameserver.json. AdManager's
 * package is instrumented so that its clock is Robolectric's, which the tests move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "gallefen.ads")
public class JsbApiTest {
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        Printed.install();
        AppLauncher.server();
    }

    @Before
    public void startMainActivity() throws Exception {
        // Waits for the startup threads so the server's switch and percents are in place before
        // the activity starts.
        AppLauncher.awaitStartup();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup itself prints, e.g. the first banner, so clearing here leaves the counts to the
        // test's own calls.
        Printed.clear();
    }

    @After
    public void clear() {
        Printed.clear();
    }

    private static void advanceSeconds(int seconds) {
        // Used to step past the one-minute spacing the switch-off tests rely on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    @Test
    public void rewardVideo() {
        // Video 1001 is shown and its reward reaches the script as 0.
        JsbApi.showVideoAd("0");
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd 1001"));
        assertEquals(1, Printed.count("evalString: window.galleFenVideoAdCallBack(0)"));
    }

    @Test
    public void rewardVideoReportsOneWhenTheAdSdkDidNotStart() {
        // With a blank app key the re-initialized ad SDK does not start, so the script receives 1
        // and never 0.
        SdkConfig.appKey = "";
        ((GalleFenSDKApplication) RuntimeEnvironment.getApplication()).initAdSdk();
        JsbApi.showVideoAd("0");
        assertEquals(1, Printed.count("evalString: window.galleFenVideoAdCallBack(1)"));
        assertEquals(0, Printed.count("galleFenVideoAdCallBack(0)"));
    }

    @Test
    public void interstitial() {
        GameSdk.isOpen = false;
        // With the switch off, a minute must pass: the first call shows and the second, in the
        // same minute, does not.
        advanceSeconds(60);
        JsbApi.showInsertAd("");
        JsbApi.showInsertAd("");
        assertEquals(1, Printed.count("MetaAdApi.showInterstitialAd 1003"));
        advanceSeconds(60);
        JsbApi.showInsertAd("");
        assertEquals(2, Printed.count("MetaAdApi.showInterstitialAd 1003"));
    }

    @Test
    public void interstitialWithTheSwitchOnTakesTwoDraws() {
        JsbApi.showInsertAd("");
        JsbApi.showInsertAd("");
        // With the switch on and both percents at 100, every call shows.
        assertEquals(2, Printed.count("MetaAdApi.showInterstitialAd 1003"));
        // A second percent of 0 makes the third call show nothing.
        GameSdk.insertAdPercentSecond = 0;
        JsbApi.showInsertAd("");
        assertEquals(2, Printed.count("MetaAdApi.showInterstitialAd 1003"));
    }

    @Test
    public void banners() {
        JsbApi.showNativeBannerAd("");
        JsbApi.showNativeBigAd("");
        // Banner and big native calls both show banner 1004.
        assertEquals(2, Printed.count("MetaAdApi.showBannerAd 1004"));
        JsbApi.hideBannerAd("");
        // hideBannerAd prints one showBannerAd line carrying 123.
        assertEquals(1, Printed.count("MetaAdApi.showBannerAd 123"));
    }

    @Test
    public void levelAds() {
        // Level 3 is the first gated level, so starting it shows full-screen video 1002.
        JsbApi.startGameEvent(3);
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd 1002"));
        JsbApi.endGameEvent(5);
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd 1001"));
        // After ending level 5 showed video 1001, finishing its video shows 1002 a second time.
        JsbApi.finishGameVideo(5);
        assertEquals(2, Printed.count("MetaAdApi.showVideoAd 1002"));
    }

    @Test
    public void levelGateTakesTheStartAndTheInterval() {
        JsbApi.startGameEvent(1);
        // Level 1 is below the start of 3 and level 4 is one past it, off the interval of 2, so
        // neither shows.
        JsbApi.startGameEvent(4);
        assertEquals(0, Printed.count("MetaAdApi.showVideoAd"));
        // With the second percent at 0, the gated level 7 shows video 1001.
        GameSdk.startGameSecond = 0;
        JsbApi.startGameEvent(7);
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd 1001"));
        // With both start percents at 0, level 9 shows nothing and the total stays 1.
        GameSdk.startGameFirst = 0;
        JsbApi.startGameEvent(9);
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd"));
    }

    @Test
    public void switchClosedShowsFullScreenAtEveryEndOncePerMinute() {
        GameSdk.isOpen = false;
        // Before the clock moves, ending level 1 shows nothing.
        JsbApi.endGameEvent(1);
        assertEquals(0, Printed.count("MetaAdApi.showVideoAd"));
        advanceSeconds(60);
        JsbApi.startGameEvent(3);
        JsbApi.endGameEvent(2);
        JsbApi.endGameEvent(4);
        // After a minute, the start of 3 and the ends of 2 and 4 together show one ad, the
        // full-screen 1002.
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd"));
        assertEquals(1, Printed.count("MetaAdApi.showVideoAd 1002"));
        advanceSeconds(60);
        // Another minute lets finishGameVideo show 1002 again.
        JsbApi.finishGameVideo(4);
        assertEquals(2, Printed.count("MetaAdApi.showVideoAd 1002"));
    }

    @Test
    public void flagsAndSwitch() {
        assertTrue(JsbApi.getIsOpen(""));
        GameSdk.isOpen = false;
        assertFalse(JsbApi.getIsOpen(""));
        // The id is 3285, and of the buttons only the age button is shown.
        assertEquals(3285, JsbApi.getId());
        assertFalse(JsbApi.isShowMoreGameBtn(""));
        assertFalse(JsbApi.isShowPrivacyBtn(""));
        assertTrue(JsbApi.isShowAgeBtn(""));
        assertFalse(JsbApi.isShowGameHelpBtn(""));
    }

    @Test
    public void ageTips() throws Exception {
        JsbApi.showAgeTips("");
        // showAgeTips starts WebTipsActivity from main, so its intent is read from main's shadow
        // and the page built from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebTipsActivity.class.getName(), started.getComponent().getClassName());
        WebTipsActivity tips = Robolectric.buildActivity(WebTipsActivity.class, started).setup().get();
        WebView webView = (WebView) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/ageTips.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset proves ageTips.html exists; open throws when it does not.
        tips.getAssets().open("ageTips.html").close();
    }

    @Test
    public void missionsAndEvents() {
        JsbApi.onBegin("level-1");
        JsbApi.onCompleted("level-1");
        // onFailed takes JSON with missionId and cause; onEvent takes JSON whose eventId names the
        // event and whose other keys become parameters.
        JsbApi.onFailed("{\"missionId\":\"level-2\",\"cause\":\"time out\"}");
        JsbApi.onEvent("{\"eventId\":\"shop_open\",\"coins\":120}");
        assertTrue(Printed.text().contains("TDGAMission.onBegin level-1"));
        assertTrue(Printed.text().contains("TDGAMission.onCompleted level-1"));
        assertTrue(Printed.text().contains("TDGAMission.onFailed level-2 cause=time out"));
        // coins prints as 120.0 because the JSON number is read as a double.
        assertTrue(Printed.text().contains("TalkingDataGA.onEvent shop_open {coins=120.0}"));
    }

    @Test
    public void exit() {
        GalleFenSdkManager.getInstance().exitApp();
        assertTrue(main.isFinishing());
    }

    @Test
    public void earnedReward() {
        // VideoAward's main delivers the reward to the script as 0.
        VideoAward.main(new String[0]);
        assertEquals(1, Printed.count("evalString: window.galleFenVideoAdCallBack(0)"));
    }
}
