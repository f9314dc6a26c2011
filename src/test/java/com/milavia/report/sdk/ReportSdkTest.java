package com.milavia.report.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.milavia.ad.sdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ReportSdk.init, built as GameSdkManager.initReport builds it, runs in the main process,
 * finds no advertising id (no Play services), marks its start-up events as sent once, and stops
 * where hidden strings name its database and its revenue hook's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSdkTest {

    @Test
    public void initRunsTheStartUpReporting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ReportServer server = new ReportServer()) {
            ReportTesting.init(app, ReportTesting.config(server.url("/r")));
            ReportSdk.getInstance().setUserId("player-1");

            assertTrue(ReportManager2.isMainProcess());
            assertTrue(ReportManager2.sdkReady);
            assertFalse(ReportManager2.hasAdvertisingId());
            assertTrue(ReportPrefs.isFlagSet(""));
            // hidden database name: the queue cannot open, events go straight to the HTTP path
            assertNull(ReportDatabase.getInstance(app).openDatabase());
            // the revenue hook waits on classes named by hidden strings, so it stays unset
            assertNull(AdSdk.getRevenueCallback());
        }
    }

    @Test
    public void adjustIsGivenThePackagesProcessThatTheChannelNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ReportServer server = new ReportServer()) {
            ReportTesting.init(app, ReportTesting.config(server.url("/r")));
            ReportTesting.freshState();
            // a channel that is not a full process name names a process of the package, as isMainProcess reads it
            ReportManager2.reportConfig = ReportTesting.config(server.url("/r"), "remote");
            Field started = Adjust.class.getDeclaredField("config");
            started.setAccessible(true);
            Object before = started.get(null);
            try {
                ReportManager2.initAdjust(new ConfigItem());
                String process = ((AdjustConfig) started.get(null)).processName;
                assertTrue(process, process.startsWith(app.getPackageName()) && process.endsWith("remote"));
            } finally {
                started.set(null, before);
                ReportManager2.adjustCreated = false;
            }
        }
    }
}
