package com.milavia.report.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the report SDK as GameSdkManager.initReport does and waits for its background work. */
final class ReportTesting {
    private ReportTesting() {
    }

    static ReportConfig config(String base) {
        return config(base, null);
    }

    static ReportConfig config(String base, String channel) {
        return new ReportConfig.ReportConfigBuilder()
                .setUserId(base)
                .setDeviceId(base)
                .setAppKey("app-key")
                .setChannel(channel)
                .setTestMode(true)
                .setDebugMode(false)
                .build();
    }

    static void init(Application app, ReportConfig config) throws InterruptedException {
        ReportManager2.sdkReady = false;
        ReportSdk.getInstance().init(app, config);
        waitFor(() -> ReportManager2.sdkReady);
        // let the start-up thread finish before the test reads the shared preferences
        Thread.sleep(500);
    }

    /**
     * A fresh store and work thread: the hidden keys are all blank here, so the start-up work of
     * an earlier init writes values of other types under the same key.
     */
    static void freshState() {
        ReportPrefs.store.preferences.edit().clear().commit();
        EventReporter.workHandler = null;
    }

    static void drainWorkThread() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        EventReporter.getWorkHandler().post(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
