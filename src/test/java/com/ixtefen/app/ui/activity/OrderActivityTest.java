package com.ixtefen.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.dialog.SearchListDialog;
import app.dialog.ToggleMessageDialog;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.ItemInfo;
import com.ixtefen.data.bean.net.ProductOrder;
import com.ixtefen.data.bean.net.RateStats;
import com.ixtefen.app.outside.TestSdkCore;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Method;

/**
 * The withdraw screen opens the order confirm screen with the order, and the screen's rate pop-up
 * answers whether the order goes on. The screen's extras all stand under one hidden key, so the last one
 * written (the hide-extra flag) is what it reads back as its order: opening stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** SdkCore started as the game bridge starts it. */
    @Before
    public void startSdkCore() {
        TestSdkCore.start();
    }

    private final OrderActivity.ResultCallback ignore = new OrderActivity.ResultCallback() {
        @Override public void onConfirm() { }
        @Override public void onCancel() { }
        @Override public void onDismiss() { }
    };

    @Test
    public void startOpensTheScreenWhichStopsAtItsHiddenExtraKey() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductOrder order = new ProductOrder();
        order.status = 1;
        OrderActivity.Companion.start(host, order, null, new ItemInfo("paypal", 2, "", ""), true, ignore);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        assertSame(ignore, OrderActivity.Companion.getResultCallback());
        assertEquals(Boolean.TRUE, started.getExtras().get(StringDecryptor.decrypt("", "")));
        try {
            Robolectric.buildActivity(OrderActivity.class, started).setup();
            fail("the order is read back from the hidden key");
        } catch (ClassCastException expected) {
            // the flag, not the order, stands under the key
        }
    }

    @Test
    public void searchListRebuiltWithoutItsItemsAndListenerCloses() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).create();
        SearchListDialog.newInstance("bank", new ArrayList<>(), item -> { }).show(first.get().getSupportFragmentManager(), "search");
        first.get().getSupportFragmentManager().executePendingTransactions();
        Bundle state = new Bundle();
        first.saveInstanceState(state);

        FragmentActivity rebuilt = Robolectric.buildActivity(FragmentActivity.class).create(state).get();
        rebuilt.getSupportFragmentManager().executePendingTransactions();
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("search"));
    }

    private void release(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void ratePopUpGoesOnOnlyWhileTheRateIsNotActive() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] answer = new boolean[1];
        RateStats calm = new RateStats();
        calm.peakRate = 2.5;
        ToggleMessageDialog dialog = new ToggleMessageDialog(host, calm, make -> answer[0] = make);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_message).getVisibility());
        release(dialog.findViewById(R.id.btn_ok));
        assertTrue(answer[0]);
        assertFalse(dialog.isShowing());

        RateStats busy = new RateStats();
        busy.active = true;
        ToggleMessageDialog second = new ToggleMessageDialog(host, busy, make -> answer[0] = make);
        second.show();
        release(second.findViewById(R.id.btn_ok));
        assertFalse(answer[0]);
    }

    @Test
    public void loginResultReceiverTakesNoBroadcastFromOtherApps() throws Exception {
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).get();
        Method register = OrderActivity.class.getDeclaredMethod("registerOrderReceiver");
        register.setAccessible(true);
        // as on Android 14 for an app that targets it: a receiver must say whether other apps may reach it
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            register.invoke(screen);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        ShadowApplication.Wrapper registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().get(0);
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags & Context.RECEIVER_NOT_EXPORTED);
    }
}
