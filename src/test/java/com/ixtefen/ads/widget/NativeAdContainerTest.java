package com.ixtefen.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.ads.listener.AdCallback;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdSdk;
import com.torvifen.SdkCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

/** A native slot asks the preloader for an ad; with no fill it stays hidden and the preloader retries. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdContainerTest {

    @After
    public void tearDown() {
        AdSdk.initialized = false;
        SdkCore.nativeEnabled = false;
        SdkCore.adNetwork.initState = 0;
    }

    @Test
    public void aSlotWithNoFillStaysHiddenWhileThePreloaderRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK has started (its config enables natives) with no mediation setup
        SdkCore.start(new AdConfig2.AdConfigBuilder(activity).build(), null);
        AdSdk.initialized = true;

        boolean[] ready = {false};
        NativeAdContainer slot = new NativeAdContainer(activity);
        slot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init(slot, activity, ready);

        assertEquals(View.INVISIBLE, slot.getVisibility());
        assertFalse(ready[0]);
        assertEquals(0, AdPreloader.getInstance().getPoolSize());

        // the failed load is asked again after a back-off of two seconds, and fails again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ready[0]);
        assertEquals(0, AdPreloader.getInstance().getPoolSize());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClosedSlotLeavesThePreloadersListeners() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field listenersField = AdPreloader.class.getDeclaredField("listeners");
        listenersField.setAccessible(true);
        Set<AdReadyCallback> listeners = (Set<AdReadyCallback>) listenersField.get(AdPreloader.getInstance());
        int before = listeners.size();
        ViewGroup content = activity.findViewById(android.R.id.content);
        NativeAdContainer slot = new NativeAdContainer(activity);
        content.addView(slot);
        init(slot, activity, new boolean[1]);
        assertEquals(before + 1, listeners.size());

        // closed the way the app-open ad's callbacks close it
        content.removeView(slot);
        assertEquals(before, listeners.size());
    }

    /** Starts the slot with callbacks that only record readiness. */
    private static void init(NativeAdContainer slot, Activity activity, boolean[] ready) {
        slot.init(activity, 0, "title", new AdCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }
        }, new NativeAdContainer.NativeAdCallback() {
            @Override
            public void onReady() {
                ready[0] = true;
            }

            @Override
            public void onRelease() {
            }
        });
    }
}
