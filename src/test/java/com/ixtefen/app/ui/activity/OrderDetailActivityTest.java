package com.ixtefen.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Order;
import com.ixtefen.app.outside.TestSdkCore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order detail screen shows a paid order's banner and opens the help page. (Copying the number
 * stops at the clipboard service, whose name is one of the hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** SdkCore started as the game bridge starts it. */
    @Before
    public void startSdkCore() {
        TestSdkCore.start();
    }

    private OrderDetailActivity open(Order order) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), order);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void paidOrderShowsBannerAndOpensHelp() {
        Order order = new Order();
        order.setOrderType(3);
        order.setType(1);
        order.setOrderNumber("A-1001");
        order.setDeadline(System.currentTimeMillis() + 3_600_000L);
        OrderDetailActivity activity = open(order);

        assertEquals(View.VISIBLE, activity.binding.layoutBanner.getVisibility());
        assertEquals(View.GONE, activity.binding.layoutDefault.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnAction.getVisibility());
        assertEquals("A-1001", activity.binding.tvOrderNo.getText().toString());

        activity.binding.btnHelp.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());

        activity.binding.includedToolbar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredBannerHidesItsActionAndFailedOrderShowsTheDefaultLayout() {
        Order expired = new Order();
        expired.setOrderType(3);
        expired.setType(1);
        expired.setDeadline(System.currentTimeMillis() - 1000L);
        assertEquals(View.GONE, open(expired).binding.btnAction.getVisibility());

        Order failed = new Order();
        failed.setOrderType(7);
        failed.setReason("card");
        OrderDetailActivity activity = open(failed);
        assertEquals(View.VISIBLE, activity.binding.layoutDefault.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.layoutActions.getVisibility());
        assertEquals(View.GONE, activity.binding.btnShare.getVisibility());
    }

    @Test
    public void justSubmittedOrderShowsPending() {
        Order submitted = new Order();
        submitted.setOrderType(999);
        submitted.setReason("card");
        OrderDetailActivity activity = open(submitted);
        assertEquals(activity.getString(R.string.status_pending), activity.binding.tvTag.getText().toString());
    }
}
