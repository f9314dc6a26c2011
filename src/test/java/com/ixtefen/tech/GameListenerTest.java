package com.ixtefen.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.common.util.AppContextHolder;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.game.listener.OnGameListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's listener (a proxy, as Unity hands it in) and its event report. */
@RunWith(RobolectricTestRunner.class)
public class GameListenerTest {

    @After
    public void tearDown() {
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void sdkCallbacksReachTheGameOnceItRegisters() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        OutcastCore.instance = null;
        OutcastCore core = OutcastCore.getInstance();
        try {
            core.init(app);
        } catch (RuntimeException stop) {
            // the SDK core refuses the blank (hidden) server URL; the bridge listener is set by then
        }
        OnGameListener sdkSide = GameSdkManager.getInstance().getGameListener();
        sdkSide.nI("user-7");

        List<String> calls = new ArrayList<>();
        OnGameListener game = (OnGameListener) Proxy.newProxyInstance(OnGameListener.class.getClassLoader(),
                new Class<?>[]{OnGameListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        core.setGameListener(game);
        // the user id that came before the game registered is handed over at once
        assertEquals(List.of("nI[user-7]"), calls);

        sdkSide.eCB(3, 40);
        sdkSide.oNR(true);
        sdkSide.fMT();
        assertEquals(List.of("nI[user-7]", "eCB[3, 40]", "oR[false, , , -2.0]"), calls);

        core.report("level_done");
        List<String> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        assertTrue(events.contains("level_done"));
    }
}
