package com.ixtefen.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.core.common.util.AppContextHolder;

import com.blankj.utilcode.util.Utils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.ui.activity.WithdrawActivity;
import com.ixtefen.cc.receiver.NetStatusReceiver;
import com.tencent.mmkv.MMKV;

import app.dialog.AppRecommendDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelnorix.IntentDispatcher;
import pelnorix.PaySdk;
import service.AppDataService;

/** The game screen binds the SDK parts, dispatches notification intents and cleans up. */
@RunWith(RobolectricTestRunner.class)
public class OutcastTechActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // what the start would have set up: the SDK core, here on a local address nothing answers
        SdkCore.setInstance(SdkCore.create().setServerUrl("http://127.0.0.1:9/")
                .setDataService(new AppDataService(app)));
    }

    @After
    public void tearDown() {
        IntentDispatcher.pendingIntent = null;
        IntentDispatcher.currentActivity = null;
    }

    private boolean receiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == NetStatusReceiver.instance) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameScreenBindsDispatchesAndCleansUp() throws Exception {
        ActivityController<OutcastTechActivity> controller = Robolectric.buildActivity(OutcastTechActivity.class).setup();
        OutcastTechActivity activity = controller.get();

        assertSame(activity, AppContextHolder.activity);
        assertSame(activity, PaySdk.activity);
        assertTrue(receiverRegistered());

        // a notification tap while the game runs: its action (3) opens the cash screen
        String key = StringDecryptor.decrypt("", "");
        Intent tap = new Intent(app, OutcastTechActivity.class).putExtra(key, "{\"" + key + "\":3}");
        controller.newIntent(tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNull(IntentDispatcher.pendingIntent);
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop().destroy();
        assertNull(NetStatusReceiver.instance);
    }

    @Test
    public void observersBoundToTheGameScreenFollowItsLifecycle() {
        ActivityController<OutcastTechActivity> controller = Robolectric.buildActivity(OutcastTechActivity.class).setup();
        List<Lifecycle.Event> events = new ArrayList<>();
        controller.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> events.add(event));

        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY), events);
    }

    @Test
    public void coldStartFromANotificationShowsItsDialogOnTheStartingScreen() {
        Utils.init(app);
        MMKV.initialize(app);
        SdkCore.application = app;
        SdkCore.getInstance().setListener((AdEventListener) Proxy.newProxyInstance(AdEventListener.class.getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> null));
        IntentDispatcher.currentActivity = null;

        // the intent is dispatched before the screen is bound: action 8 goes to the top activity
        String key = StringDecryptor.decrypt("", "");
        Intent tap = new Intent(app, OutcastTechActivity.class).putExtra(key, "{\"" + key + "\":8}");
        Robolectric.buildActivity(OutcastTechActivity.class, tap).setup();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AppRecommendDialog);
    }
}
