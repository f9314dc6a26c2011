package com.fendedor.sdk.h5.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fendedor.sdk.AdCallback;
import com.fendedor.sdk.BridgeRegistry;
import com.fendedor.sdk.WebViewCache;
import com.fendedor.sdk.api.exceptions.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The H5 interstitial shows its page, counts down 15 s, then offers a close button that ends it. */
@RunWith(RobolectricTestRunner.class)
public class BwInterPreLoadActivityTest {

    @Test
    public void countdownThenCloseButtonClosesTheAd() {
        List<String> seen = new CopyOnWriteArrayList<>();
        BridgeRegistry.bridges.put("t1", new AdCallback() {
            @Override
            public void onError(SdkException error) {
                seen.add("error");
            }

            @Override
            public void onShow() {
                seen.add("show");
            }

            @Override
            public void onClose() {
                seen.add("close");
            }

            @Override
            public void onTouchData(Map<String, String> touchData) {
                seen.add("touch");
            }

            @Override
            public void reportDuration(long durationMillis) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BwInterPreLoadActivity.class)
                .putExtra("token", "t1").putExtra("id", "ad1").putExtra("url", "http://127.0.0.1:1/page.html");
        ActivityController<BwInterPreLoadActivity> controller = Robolectric.buildActivity(BwInterPreLoadActivity.class, intent).setup();
        BwInterPreLoadActivity activity = controller.get();
        assertNotNull(activity.webView);
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(activity.container, activity.webView.getParent());

        // Robolectric's WebView reports no load progress, so start the countdown as a finished page does
        activity.startCountdown();
        assertEquals(List.of("show"), seen);
        assertEquals("Close in 15 s", activity.countdownView.getText().toString());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(activity.closeEnabled);
        assertEquals(View.GONE, activity.countdownView.getVisibility());
        assertEquals(activity.container, activity.closeButton.getParent());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(List.of("show", "close"), seen);
        assertFalse(BridgeRegistry.bridges.containsKey("t1"));
        assertFalse(WebViewCache.webViews.containsKey("ad1"));
    }
}
