package com.ixtefen.aa.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtefen.aa.R;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.listener.LifecycleListener;
import com.ixtefen.app.outside.SdkCore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The check-in success dialog first asks for more (an ad), then, once the extra reward is in, only closes; "No thanks" reports the close. */
@RunWith(RobolectricTestRunner.class)
public class CheckSuccessDialogTest {

    @Test
    public void moreButtonRequestsTheAdThenClosesAfterTheExtraReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity);
        SdkCore.setInstance(SdkCore.create().setListener((AdEventListener) Proxy.newProxyInstance(
                AdEventListener.class.getClassLoader(), new Class<?>[]{AdEventListener.class}, (p, m, a) -> null)));
        List<String> calls = new ArrayList<>();
        CheckSuccessDialog dialog = new CheckSuccessDialog(activity, 10, 0.5, recorder(calls));
        dialog.show();
        assertEquals(View.VISIBLE, dialog.binding.layoutDouble.getVisibility());

        dialog.binding.btnClose.performClick();
        assertEquals("more", calls.get(0));
        assertTrue(dialog.isShowing());

        dialog.setReward(10, 0.5);
        assertEquals(1.0, dialog.getRewardMoney(), 1e-9);
        assertEquals(20.0, dialog.getRewardCoin(), 1e-9);
        assertEquals(View.GONE, dialog.binding.layoutDouble.getVisibility());
        assertEquals(View.GONE, dialog.binding.btnDouble.getVisibility());
        assertEquals(activity.getString(R.string.done), dialog.binding.tvAction.getText().toString());

        dialog.binding.btnClose.performClick();
        assertEquals("closed:true", calls.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreDialogNoThanksReportsTheClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity);
        List<String> calls = new ArrayList<>();
        CheckMoreSuccessDialog dialog = new CheckMoreSuccessDialog(activity, 10, "coin", 2, true, recorder(calls));
        dialog.show();
        assertEquals(View.VISIBLE, dialog.binding.btnDouble.getVisibility());

        dialog.binding.btnDouble.performClick();
        assertEquals("[closed:true]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    private static LifecycleListener recorder(List<String> calls) {
        return new LifecycleListener() {
            @Override
            public void onCreate() {
                calls.add("more");
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                calls.add("closed:" + visible);
            }

            @Override
            public void onDestroy() {
                calls.add("timeout");
            }
        };
    }
}
