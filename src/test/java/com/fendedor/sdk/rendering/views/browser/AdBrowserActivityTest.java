package com.fendedor.sdk.rendering.views.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fendedor.sdk.AdCallback;
import com.fendedor.sdk.BridgeRegistry;
import com.fendedor.sdk.ClickHandler;
import com.fendedor.sdk.UrlClickAction;
import com.fendedor.sdk.api.exceptions.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** J35: an ad's click opens its URL in the ad browser under its header, and closing it reports to the ad how long it stayed open. */
@RunWith(RobolectricTestRunner.class)
public class AdBrowserActivityTest {

    @Test
    public void opensUrlAndReportsDurationOnClose() {
        AtomicLong duration = new AtomicLong(-1);
        BridgeRegistry.bridges.put("b1", new AdCallback() {
            @Override
            public void onError(SdkException error) {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onTouchData(Map<String, String> touchData) {
            }

            @Override
            public void reportDuration(long durationMillis) {
                duration.set(durationMillis);
            }
        });
        // opened the way a banner's or native ad's click opens it, with the token of the ad's unit
        new ClickHandler(Set.of(new UrlClickAction(0, null, null, true, "b1")), null, "unit-1")
                .handleUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/landing", null, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AdBrowserActivity> controller = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup();
        AdBrowserActivity activity = controller.get();

        assertEquals("http://127.0.0.1:1/landing", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.adView.closeView.getVisibility());

        activity.adView.closeView.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(duration.get() >= 0);
    }
}
