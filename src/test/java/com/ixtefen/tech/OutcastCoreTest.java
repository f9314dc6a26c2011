package com.ixtefen.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.common.util.AppContextHolder;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.fyber.ads.ofw.OfferWallActivity;
import com.ixtefen.app.bean.other.OfferWallType;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.OutsideBridge;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.outside.listener.ResultCallback;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.data.bean.net.TrackingRecord;
import com.ixtefen.game.listener.OnGameListener;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.unity3d.player.UnityPlayerActivity;

import game.DtOfferWall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import pelnorix.PaySdk;
import service.AppDataService;

/** The bridge the Unity game calls: reads, offer wall and web game. */
@RunWith(RobolectricTestRunner.class)
public class OutcastCoreTest {

    private OutcastCore core;
    private OnGameListener sdkSide;
    private HttpServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        core = OutcastCore.getInstance();
        try {
            core.init(app);
        } catch (RuntimeException stop) {
            // the SDK core refuses the blank (hidden) server URL; the bridge listener is set by then
        }
        sdkSide = GameSdkManager.getInstance().getGameListener();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        AppEnvironment.INSTANCE.setConfig(null);
        AppEnvironment.serverAddress = "";
        AppEnvironment.ratio = 0;
        AppEnvironment.specialMode = false;
        PaySdk.balance = 0;
    }

    @Test
    public void gettersReadWhatTheSdkSideReported() throws Exception {
        sdkSide.cBD(true, 2);
        assertTrue(core.canWithdraw());

        sdkSide.cL("big.png", "small.png", "#ff0000");
        // the three preference keys are hidden strings (all ""): each getter reads the last value written
        assertEquals("#ff0000", core.getLogoBgColor());

        PaySdk.balance = 12.5;
        assertEquals(12.5, core.getUserCoin(), 0.0);

        // before any login the user id is its hidden prefix alone
        assertEquals("", core.getUserId());

        // a login through the game server (a local one) stores its session record: server key, withdraw
        // ratio, consent mode and user tag. The answer's payload key and the record's keys are hidden
        // strings, all "", so every field reads the one value the answer gives
        String hidden = StringDecryptor.decrypt("", "");
        byte[] answer = new JSONObject().put(hidden, new JSONObject().put(hidden, 20)).toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SdkCore.setInstance(SdkCore.create().setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setDataService(new AppDataService(RuntimeEnvironment.getApplication())));
        List<TrackingRecord> logins = new CopyOnWriteArrayList<>();
        OutsideBridge.INSTANCE.observeConfig(ProcessLifecycleOwner.get(), new ResultCallback<TrackingRecord>() {
            @Override public void onSuccess(TrackingRecord record) { logins.add(record); }
            @Override public void onError(Exception e) { }
        });
        for (int i = 0; i < 250 && logins.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(AppEnvironment.INSTANCE.getConfig(), logins.get(0));
        // no hidden server key matches: the money unit is the server's own key
        assertEquals("20", core.getMoneyUnit());
        assertEquals("20.0", core.getRate());
        // 20 is no boolean: not the consent mode
        assertFalse(core.isIBU());
        assertEquals("20", core.getUserId());
        assertEquals(Locale.getDefault().toString().toLowerCase(), core.getLanguage());
    }

    /** Its own sandbox (instrumentation config): the offer-wall SDK it starts is no other test's. */
    @Test
    @Config(instrumentedPackages = "game")
    public void offerWallOpensTheServersWallOnTheGameScreen() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // the web game needs a loaded interstitial: the ad SDK has none
        assertFalse(core.isShowWebGame());

        GameSdkManager manager = GameSdkManager.getInstance();
        manager.offerWallType = OfferWallType.DT;
        manager.offerData = new JSONObject().put(StringDecryptor.decrypt("", ""), "dt-app");

        core.showOfferWall();
        assertTrue(DtOfferWall.getInstance().isReady());
        // the DT offer-wall SDK started with the server's app id opens its wall on the game screen
        Intent wall = null;
        for (int i = 0; i < 200 && wall == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            wall = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("dt-app", Uri.parse(wall.getStringExtra("EXTRA_URL")).getQueryParameter("appid"));

        // forceChannel copies the user's id for support and stops at the hidden clipboard-service name
        SdkCore.setInstance(SdkCore.create());
        assertThrows(NullPointerException.class, core::forceChannel);
    }
}
