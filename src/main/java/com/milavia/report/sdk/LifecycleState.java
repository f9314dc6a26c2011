/*
 * Application-wide activity callbacks that forward resume and pause to Adjust and, once the SDK is
 * ready, send throttled events through EventThrottler. The first activity creation sends an event
 * at most once per eight hours, or records initialLaunch if the SDK is not yet ready. Each stop
 * also schedules a flush of queued events through EventReporter.
 */
package com.milavia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class LifecycleState implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // activityCount is compared before it is incremented, so only a creation with no live
        // activities counts as a launch. The window is 8 × 60 × 60 × 1000 = 28,800,000 ms. The
        // count drops only in onActivityDestroyed.
        if (activityCount++ == 0) {
            if (ReportManager2.sdkReady) {
                EventThrottler.sendThrottled(StringDecryptor.decrypt("", ""), null, 8L * 60 * 60 * 1000);
            } else {
                initialLaunch = true;
            }
        }
        if (ReportManager2.sdkReady) {
            EventThrottler.sendDefault();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // firstResumeFlag moves from null to true once, and only while adjustCreated is false;
        // later resumes leave it unchanged.
        if (!ReportManager2.adjustCreated && firstResumeFlag == null) {
            firstResumeFlag = true;
        }
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Runs on every stop, so queued events get a flush when the app goes to the background.
        if (ReportManager2.sdkReady) {//后台/退出
            EventThrottler.sendDefault();
            EventReporter.scheduleFlush();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityCount--;
    }

    public int activityCount = 0;
    public static boolean initialLaunch = false;
    public static Boolean firstResumeFlag;
}
