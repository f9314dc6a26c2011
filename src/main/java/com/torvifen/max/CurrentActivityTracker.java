/*
 * Process-wide holder of the most recently resumed activity, created lazily with double-checked
 * locking on the volatile instance field. The weak reference lets the activity be collected, after
 * which getActivity returns null.
 */
package com.torvifen.max;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityTracker {

    public volatile boolean initialized = false;
    public WeakReference<Activity> activityRef;

    public static volatile CurrentActivityTracker instance;

    public static CurrentActivityTracker getInstance() {
        if (instance == null) {
            synchronized (CurrentActivityTracker.class) {
                if (instance == null) {
                    instance = new CurrentActivityTracker();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

}
