/*
 * Stand-in for Play services' BackgroundDetector: counts started activities of the application and
 * tells its listeners when the app goes to the background (none started) or comes back.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks {

    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean isInBackground);
    }

    private static final BackgroundDetector INSTANCE = new BackgroundDetector();

    private final List<BackgroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private int started;

    public static BackgroundDetector getInstance() {
        return INSTANCE;
    }

    public static void initialize(Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    public void addListener(BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(boolean inBackground) {
        for (BackgroundStateChangeListener listener : listeners) {
            listener.onBackgroundStateChanged(inBackground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
