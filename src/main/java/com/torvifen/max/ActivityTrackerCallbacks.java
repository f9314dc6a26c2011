/*
 * Lifecycle callbacks that keep CurrentActivityTracker pointing at the last resumed activity.
 * Activities whose canonical class name starts with ignoredPrefix are skipped on both resume and
 * destroy, so they never become the tracked activity and never clear it.
 */
package com.torvifen.max;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {
    public final CurrentActivityTracker tracker;
    public final String ignoredPrefix;

    public ActivityTrackerCallbacks(CurrentActivityTracker tracker, String ignoredPrefix) {
        this.tracker = tracker;
        this.ignoredPrefix = ignoredPrefix;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            String name = activity.getClass().getCanonicalName();
            // A null or empty class name is not filtered out, so such an activity is still
            // tracked.
            if (!TextUtils.isEmpty(name) && name.startsWith(ignoredPrefix)) {
                return;
            }
            tracker.activityRef = new WeakReference<>(activity);
        } catch (Exception ignored) {}
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            String name = activity.getClass().getCanonicalName();
            if (!TextUtils.isEmpty(name) && name.startsWith(ignoredPrefix)) {
                return;
            }
            // Matches by class name rather than by instance, so destroying any activity of the
            // tracked class clears the reference. When nothing is tracked, the lookup throws and
            // the catch leaves the tracker unchanged.
            if (name.equals(tracker.activityRef.get().getClass().getCanonicalName())) {
                tracker.activityRef.clear();
                tracker.activityRef = null;
            }
        } catch (Exception ignored) {}
    }
}
