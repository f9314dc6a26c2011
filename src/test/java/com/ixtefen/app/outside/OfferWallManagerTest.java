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
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.listener.ToggleListener;
import com.ixtefen.app.ui.activity.CountdownActivity;
import com.tencent.mmkv.MMKV;
import com.unity3d.player.UnityPlayerActivity;

import app.dialog.AppRecommendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J11: the countdown gate in front of the cash flow, and the app-recommend dialog. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallManagerTest {

    @Test
    public void countdownGateHoldsTheFlowUntilTheTimerRunsOut() {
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
}
