package com.ralrero.iab.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrero.iab.vast.view.CircleCountdownView;
import com.ralrero.iab.vast.view.TextCountdownView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewManagerTest {

    @Test
    public void countdownFollowsTheProgressTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        ViewStyle reverse = new ViewStyle();
        reverse.setType("circular-reverse");
        CountdownViewManager manager = new CountdownViewManager(null);
        manager.show(activity, container, reverse);
        assertTrue(manager.view instanceof CircleCountdownView);

        List<Float> ticks = new ArrayList<>();
        final boolean[] finished = {false};
        ViewProgressTimer timer = new ViewProgressTimer(manager.view, new ViewProgressTimer.ProgressListener() {
            @Override
            public void onProgress(float progress, long currentMs, long durationMs) {
                ticks.add(progress);
                manager.updateProgress(progress, (int) (currentMs / 1000), (int) (durationMs / 1000));
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        timer.setProgress(2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        CircleCountdownView circle = (CircleCountdownView) manager.view;
        assertTrue(ticks.size() > 10);
        assertEquals(ticks.get(ticks.size() - 1), circle.getProgress(), 0.001f);
        assertEquals(2, circle.getRemaining());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(finished[0]);
        assertEquals(100f, ticks.get(ticks.size() - 1), 0.001f);

        ViewStyle text = new ViewStyle();
        text.setType("text");
        manager.show(activity, container, text);
        assertTrue(manager.view instanceof TextCountdownView);
        manager.updateProgress(50f, 3, 10);
        assertEquals("3", ((TextCountdownView) manager.view).getText().toString());
        assertEquals(View.VISIBLE, manager.view.getVisibility());
    }

    @Test
    public void aMarketLinkThatOpensReportsNoError() {
        final boolean[] failed = {false};
        assertTrue(AppUtils.openUrlWithFallback(RuntimeEnvironment.getApplication(),
                "market://details?id=com.example", () -> failed[0] = true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed[0]);
    }
}
