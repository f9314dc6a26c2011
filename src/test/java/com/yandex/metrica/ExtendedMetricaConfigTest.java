package com.yandex.metrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yandex.metrica.impl.core.ExecutorTaskScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExtendedMetricaConfigTest {

    @Test
    public void configSurvivesACopyThroughItsBuilder() {
        ExtendedMetricaConfig config = ExtendedMetricaConfig.newBuilder("api-key")
                .setAppVersion("1.2")
                .setSessionTimeout(30)
                .setCrashReporting(false)
                .setStatisticsSending(true)
                .applyMaxReportsInDatabaseCount(500)
                .setErrorEnvironmentValue("env", "test")
                .setUserProfileId("user")
                .setTags(Arrays.asList("a", "b"))
                .setLocationTracking(false)
                .enableLogs()
                .build();

        ExtendedMetricaConfig copy = ExtendedMetricaConfig.toBuilder(config).build();

        YandexMetricaConfig base = copy;
        assertEquals("api-key", base.apiKey);
        assertEquals("1.2", base.appVersion);
        assertEquals(Integer.valueOf(30), base.sessionTimeout);
        assertEquals(Boolean.FALSE, base.crashReporting);
        assertEquals(Boolean.TRUE, base.statisticsSending);
        assertEquals(Integer.valueOf(500), base.maxReportsInDatabaseCount);
        assertEquals(Collections.singletonMap("env", "test"), base.errorEnvironment);
        assertEquals("user", base.userProfileID);
        assertEquals(Boolean.TRUE, base.logs);
        assertEquals(Boolean.FALSE, base.locationTracking);
        assertEquals(Arrays.asList("a", "b"), copy.tags);
        assertNull(base.nativeCrashReporting);

        ExtendedReporterConfig reporter = ExtendedReporterConfig.newBuilder("rep").setMaxReportsInDatabaseCount(7).build();
        ExtendedReporterConfig reporterCopy = ExtendedReporterConfig.toBuilder(reporter).build();
        assertEquals("rep", reporterCopy.apiKey);
        assertEquals(Integer.valueOf(7), ((ReporterConfig) reporterCopy).maxReportsInDatabaseCount);
    }

    @Test
    public void delayedTasksRunAfterResumeAndCancelOnPause() throws Exception {
        DelayedTaskQueue queue = new DelayedTaskQueue(0, new ExecutorTaskScheduler());
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch elapsed = new CountDownLatch(1);
        queue.addTask(new DelayedTaskQueue.Listener() {
            @Override
            public void onDelayElapsed() {
                events.add("elapsed");
                elapsed.countDown();
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }
        }, 5000);
        queue.resumeAll();
        queue.pauseAll();
        queue.pauseAll();
        assertEquals(Collections.singletonList("cancelled"), events);

        DelayedTaskQueue fast = new DelayedTaskQueue(0, new ExecutorTaskScheduler());
        fast.addTask(new DelayedTaskQueue.Listener() {
            @Override
            public void onDelayElapsed() {
                elapsed.countDown();
            }

            @Override
            public void onCancelled() {
            }
        }, 10);
        fast.resumeAll();
        assertTrue(elapsed.await(5, TimeUnit.SECONDS));
    }
}
