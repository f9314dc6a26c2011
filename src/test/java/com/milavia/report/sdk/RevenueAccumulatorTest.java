package com.milavia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Ad revenue adds up until it reaches 0.01 and, when the remote record switches it on, is
 * reported and started again; the lifecycle hooks that init registers resume and pause Adjust.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueAccumulatorTest {

    static double total() {
        return Double.longBitsToDouble(ReportPrefs.store.preferences.getLong("", 0L));
    }

    @Test
    public void revenueAccumulatesAndLifecycleDrivesAdjust() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ReportServer server = new ReportServer()) {
            ReportTesting.init(app, ReportTesting.config(server.url("/r")));
            ReportTesting.freshState();
            int logged = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

            RevenueAccumulator accumulator = new RevenueAccumulator();
            accumulator.onRevenue("inter", 0.004);
            accumulator.onRevenue("inter", 0.004);
            assertEquals(0.008, total(), 1e-9);
            // no remote record yet: the total passes 0.01 but is kept
            accumulator.onRevenue("reward", 0.004);
            assertEquals(0.012, total(), 1e-9);
            assertEquals(logged, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());

            // a record with a version switches the report on: sent once, total starts again
            ReportPrefs.saveRecord(new JSONObject().put("", 7));
            accumulator.onRevenue("reward", 0.001);
            assertEquals(0.0, total(), 1e-9);
            ReportTesting.drainWorkThread();
            assertEquals(logged + 1, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());

            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(Adjust.isResumed());
            screen.pause();
            assertFalse(Adjust.isResumed());
            screen.stop().destroy();
        }
    }
}
