package com.milavia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Custom events are sent once, counters add up per event and value, and an event is posted
 * to the report server through HttpTask, which stops at its hidden HTTP method.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void eventsOnceCountersAndSend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ReportServer server = new ReportServer()) {
            ReportTesting.init(app, ReportTesting.config(server.url("/r")));
            ReportTesting.freshState();

            Map<String, Object> params = new HashMap<>();
            params.put("level", 3);
            ReportSdk.getInstance().reportEventWithParams("level_done", params);
            assertTrue(ReportPrefs.isFlagSet("level_done"));
            ReportSdk.getInstance().reportEvent("level_done");
            ReportTesting.drainWorkThread();

            ReportPrefs.store.preferences.edit().clear().commit();
            ReportSdk.getInstance().recordEvent("ad_show", "banner");
            ReportSdk.getInstance().recordEvent("ad_show", "banner");
            ReportSdk.getInstance().recordEventValue("ad_show", "video");
            Map<String, Map<String, Integer>> counts = PrefsCounter.INSTANCE.loadCounts("");
            assertEquals(Integer.valueOf(2), counts.get("ad_show").get("banner"));
            assertEquals(Integer.valueOf(1), counts.get("ad_show").get("video"));

            ReportPrefs.store.preferences.edit().clear().commit();
            AtomicReference<Boolean> sent = new AtomicReference<>();
            EventReporter.sendEvent("level_done", params, sent::set);
            ReportTesting.waitFor(() -> sent.get() != null);
            assertFalse(sent.get());
            assertEquals(0, server.requests.size());
        }
    }
}
