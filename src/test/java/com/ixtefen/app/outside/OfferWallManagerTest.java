package com.ixtefen.app.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.fyber.fairbid.LocalServer;
import com.ixtefen.app.bean.other.OfferWallType;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.listener.OfferWallListener2;
import com.ixtefen.app.listener.ToggleListener;
import com.ixtefen.app.ui.activity.CountdownActivity;
import com.tencent.mmkv.MMKV;
import com.unity3d.player.UnityPlayerActivity;

import app.dialog.AppRecommendDialog;
import service.AppDataService;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The countdown gate in front of the cash flow, and the app-recommend dialog. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallManagerTest {

    @Test
    public void countdownGateHoldsTheFlowUntilTheTimerRunsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        List<Boolean> held = new ArrayList<>();
        ToggleListener gate = held::add;
        OfferWallManager walls = OfferWallManager.INSTANCE;

        walls.work(ProcessLifecycleOwner.get(), gate);
        assertEquals(Boolean.FALSE, held.get(0));

        walls.startTimer(true, new ArrayList<>(), 0L, 60_000L);
        walls.work(ProcessLifecycleOwner.get(), gate);
        assertEquals(Boolean.TRUE, held.get(1));
        assertTrue(walls.isOfferActive());
        Intent countdown = shadowOf(app).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        assertTrue(countdown.getLongExtra(CountdownActivity.EXTRA_REMAINING, 0) > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        walls.work(ProcessLifecycleOwner.get(), gate);
        assertEquals(Boolean.FALSE, held.get(2));
        assertFalse(walls.isOfferActive());

        // armed without a duration, the gate asks the game server (a local one) how long to hold; the answer's
        // payload is JSON text. Its duration key is a hidden string (""), which reads as 0: hold, counting from 0
        String hidden = StringDecryptor.decrypt("", "");
        String answer = new JSONObject().put(hidden, new JSONObject().put(hidden, 5).toString()).toString();
        ServerSocket server = LocalServer.serve((request, body) -> LocalServer.answer("", answer));
        MMKV.initialize(app);
        SdkCore.setInstance(SdkCore.create().setServerUrl("http://127.0.0.1:" + server.getLocalPort() + "/")
                .setDataService(new AppDataService(app)));
        walls.startTimer(false, new ArrayList<>(), 0L, 0L);
        walls.work(ProcessLifecycleOwner.get(), gate);
        for (int i = 0; i < 250 && held.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.close();
        assertEquals(Boolean.TRUE, held.get(3));
        assertEquals(0, shadowOf(app).getNextStartedActivity().getLongExtra(CountdownActivity.EXTRA_REMAINING, -1));
    }

    @Test
    public void showDialogRecommendsAppsAndReportsIt() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // what the start sets up: the SDK core with GameSdkManager's event listener
        MMKV.initialize(game);
        SdkCore.application = RuntimeEnvironment.getApplication();
        SdkCore.setInstance(SdkCore.create().setListener((AdEventListener) Proxy.newProxyInstance(
                AdEventListener.class.getClassLoader(), new Class<?>[]{AdEventListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                })));

        OfferWallManager.INSTANCE.showDialog(game);

        assertTrue(ShadowDialog.getLatestDialog() instanceof AppRecommendDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.contains("onEvent"));
    }

    @Test
    public void aWallTitleThatNamesNoWallCompletesAsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // the answer's keys are hidden strings (""): the version reads 5 and the title "5", which names no wall
        String hidden = StringDecryptor.decrypt("", "");
        String answer = new JSONObject().put(hidden, new JSONObject().put(hidden, 5).toString()).toString();
        ServerSocket server = LocalServer.serve((request, body) -> LocalServer.answer("", answer));
        MMKV.initialize(app);
        List<Object> told = new ArrayList<>();
        SdkCore.setInstance(SdkCore.create().setServerUrl("http://127.0.0.1:" + server.getLocalPort() + "/")
                .setDataService(new AppDataService(app))
                .setCallback((OfferWallListener2) Proxy.newProxyInstance(OfferWallListener2.class.getClassLoader(),
                        new Class<?>[]{OfferWallListener2.class}, (proxy, method, args) -> {
                            if (method.getName().equals("onComplete")) {
                                told.add(args[0]);
                                told.add(args[1]);
                            }
                            return null;
                        })));

        OfferWallManager.INSTANCE.start(ProcessLifecycleOwner.get(), told::add);
        for (int i = 0; i < 250 && told.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.close();
        assertEquals(Arrays.asList(true, false, OfferWallType.NONE), told);
    }
}
