/*
 * Checks what the app starts with after its startup threads finish: settings read from assets, the
 * login sent to the game server, the switch and ad settings fetched from it, and the ad and
 * analytics SDKs it starts. Some tests build their own GameServerStandIn from a temporary JSON
 * file and run LoginThread or ConfigThread directly to reach failure and edge cases.
 */
package gallefen.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;


import com.calretro.config.SdkConfig;
import com.gallefen.data.UrlData;
import com.gallefen.jni.GalleFenSdkManager;
import com.gallefen.main.MainActivity;

import gameserver.GameServerStandIn;
import launcher.AppLauncher;
import launcher.Printed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import bridge.jsb.JsbApi;

/** Jobs 1 to 8: what the Application and MainActivity start, with the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        Printed.install();
        AppLauncher.server();
    }

    @Before
    public void awaitStartup() throws Exception {
        // Every test reads values the startup threads write, so each waits for them first.
        AppLauncher.awaitStartup();
    }

    @After
    public void clear() {
        Printed.clear();
    }

    /** A stand-in server answering the given path with the given JSON. */
    private GameServerStandIn serverAnswering(String path, String json) throws Exception {
        File data = folder.newFile();
        // Writes one path-to-answer map, e.g. /cfg mapped to its JSON answer.
        Files.writeString(data.toPath(), "{\"" + path + "\": " + json + "}");
        return new GameServerStandIn(data.toPath());
    }

    @Test
    public void loadSettings() throws Exception {
        assertEquals("GalleFen", SdkConfig.channelName);
        assertEquals("gallefen-app-key", SdkConfig.appKey);
        assertEquals("1001", SdkConfig.videoAdId);
        assertEquals("1002", SdkConfig.fullVideoAdId);
        assertEquals("1003", SdkConfig.insertAdId);
        assertEquals("1004", SdkConfig.bannerAdId);
        assertEquals(2483, SdkConfig.gallefenAppId);
        assertEquals(1050, SdkConfig.gallefenPlatId);
        assertEquals("gallefen-secret", SdkConfig.gallefenSecret);
        assertEquals("gallefen-td-app", SdkConfig.tdAppId);
        // loadConfig reads the native ids from the app's assets, giving 2001 and 2002.
        SdkConfig.loadConfig(RuntimeEnvironment.getApplication());
        assertArrayEquals(new String[]{"2001", "2002"}, SdkConfig.nativeAdIds);

        File apk = folder.newFile("config.apk");
        // Builds a package whose assets hold only three keys, to see what loadConfig does with the
        // keys it lacks.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/GalleFenConfig.properties"));
            zip.write("NATIVE_AD_ID=2001\nGALLEFEN_APP_ID=1\nGALLEFEN_PLAT_ID=2\n".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        SdkConfig.loadConfig(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        // The one listed id replaces the list, and the absent app key becomes null.
        assertArrayEquals(new String[]{"2001"}, SdkConfig.nativeAdIds);
        assertNull(SdkConfig.appKey);
    }

    @Test
    public void logInToTheGameServer() throws Exception {
        String login = null;
        // The last login request wins if startup posted more than one.
        for (String request : AppLauncher.server().requests) {
            if (request.startsWith("POST /game/login")) {
                login = request;
            }
        }
        // The ids from the settings lead the posted JSON, and the device part follows.
        assertTrue(login, login.contains("\"appId\":2483,\"platId\":1050"));
        // Any non-empty deviceId is accepted; Robolectric reports robolectric as brand and model.
        assertTrue(login, login.matches(".*\"deviceId\":\"[^\"]+\",\"brand\":\"robolectric\",\"model\":\"robolectric\".*"));
        // The stored user comes from the server's login answer.
        assertEquals("u10086", GameSdk.userData.uid);
        assertEquals(1, GameSdk.userData.flag);
        assertEquals("Zhejiang", GameSdk.userData.prov);
        assertEquals("Hangzhou", GameSdk.userData.city);
    }

    @Test
    public void loginRetriesThreeTimesWithoutAnAnswerAndStoresNothing() throws Exception {
        // This server answers only /other, so login gets no usable answer.
        GameServerStandIn silent = serverAnswering("/other", "{}");
        String loginUrl = GameSdk.loginUrl;
        // Cleared first so a stored uid can only come from this run.
        GameSdk.userData.uid = null;
        GameSdk.loginUrl = silent.baseUrl() + "/game/login";
        try {
            // run() on the test thread, so the retries finish before the asserts.
            new LoginThread(GameSdk.getInstance(), new UrlData()).run();
        } finally {
            // Restored so later tests point at the main server again.
            GameSdk.loginUrl = loginUrl;
        }
        // Three attempts reach the server and none stores a user.
        assertEquals(3, silent.requests.size());
        assertNull(GameSdk.userData.uid);
    }

    @Test
    public void fetchTheSwitchConfig() {
        assertTrue(GalleFenSdkManager.getInstance().getIsOpen());
        // Levels start at 3 and repeat every 2, from the sample server.
        assertEquals(3, GameSdk.videoUnlockLevStart);
        assertEquals(2, GameSdk.videoUnlockDura);
    }

    @Test
    public void switchStaysOffUnlessBothFlagsAreOne() throws Exception {
        GameSdk.isOpen = false;
        // switch is 1 but tickSwProtErrOnoff is 0, so isOpen stays false.
        GameServerStandIn server = serverAnswering("/cfg", "{\"code\": 0, \"data\": "
                + "{\"switch\": 1, \"tickSwProtErrOnoff\": 0, \"videoUnlockLevStart\": 7, \"videoUnlockDura\": 4}}");
        new ConfigThread(GameSdk.getInstance(), server.baseUrl() + "/cfg").run();
        assertFalse(GameSdk.isOpen);
        // The level gate is taken from the answer even with the switch off.
        assertEquals(7, GameSdk.videoUnlockLevStart);
        assertEquals(4, GameSdk.videoUnlockDura);
    }

    @Test
    public void fetchTheAdSettings() {
        // The percents, click count and native id mode come from the ad settings answer.
        assertEquals(100, GameSdk.insertAdPercentFirst);
        assertEquals(100, GameSdk.insertAdPercentSecond);
        assertEquals(100, GameSdk.startGameFirst);
        assertEquals(100, GameSdk.startGameSecond);
        assertEquals(100, GameSdk.finishGameFirst);
        assertEquals(0, GameSdk.finishGameSecond);
        assertEquals(2, GameSdk.adAutoClickNum);
        assertEquals(1, GameSdk.isRandGetNativeId);
        // The server's ids 3001 and 3002 replace those from the assets.
        assertArrayEquals(new String[]{"3001", "3002"}, SdkConfig.nativeAdIds);
    }

    @Test
    public void startTheAdSdk() {
        assertTrue(Printed.text(), Printed.text().contains("MetaAdApi.init appKey=gallefen-app-key"));
        // The ad SDK's success is logged through Logger under the GalleFen tag.
        assertTrue(ShadowLog.getLogsForTag("GalleFen").stream().anyMatch(log -> log.msg.equals("onInitSuccess")));
    }

    @Test
    public void startAnalytics() {
        assertTrue(Printed.text().contains("TalkingDataGA.init appId=gallefen-td-app channel=GalleFen"));
    }

    @Test
    public void firstScreen() {
        // Cleared so the assert shows that onCreate sets it again.
        JsbApi.videoCallBackHandler = null;
        // create() alone already sets the manager's activity and shows banner 1004 once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(main, GalleFenSdkManager.mActivity);
        assertNotNull(JsbApi.videoCallBackHandler);
        assertEquals(1, Printed.count("MetaAdApi.showBannerAd 1004"));
    }

    @Test
    public void lifecycle() {
        // setup runs create, start and resume, so analytics records one resume; pause, stop and
        // destroy then record one pause.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Printed.count("TalkingDataGA.onResume MainActivity"));
        main.pause().stop().destroy();
        assertEquals(1, Printed.count("TalkingDataGA.onPause MainActivity"));
    }
}
