/* Stand-in for the FairBid SDK's activity provider: follows the app's activities through the
 * lifecycle callbacks, keeps the foreground one (at first the activity it was made from, if any),
 * tells change listeners about it and hands registered interceptors the callbacks; its pause
 * signal turns paused when the app's activities stay paused. */
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityProvider implements Application.ActivityLifecycleCallbacks {
    public interface OnActivityChangedListener {
        void onActivityChanged(ActivityProvider activityProvider, Activity activity);
    }

    public interface ActivityChangeListener extends OnActivityChangedListener {
    }

    private final List<Application.ActivityLifecycleCallbacks> interceptors = new CopyOnWriteArrayList<>();
    protected final List<OnActivityChangedListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<OnActivityChangedListener> resumeListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> foreground = new WeakReference<>(null);
    private com.fyber.offerwall.ActivityPauseSignal pauseSignal;
    private static final int PAUSE_DELAY_MS = 1000;

    public ActivityProvider(Context context) {
        if (context instanceof Activity) {
            foreground = new WeakReference<>((Activity) context);
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized com.fyber.offerwall.ActivityPauseSignal getPauseSignalSource() {
        if (pauseSignal == null) {
            pauseSignal = new com.fyber.offerwall.ActivityPauseSignal(PAUSE_DELAY_MS, "ActivityProvider");
        }
        return pauseSignal;
    }

    public Activity getForegroundActivity() {
        return foreground.get();
    }

    public void registerActivityInterceptor(Application.ActivityLifecycleCallbacks callbacks) {
        interceptors.add(callbacks);
    }

    public void addInterceptor(Application.ActivityLifecycleCallbacks callbacks) {
        registerActivityInterceptor(callbacks);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        interceptors.remove(callbacks);
    }

    public void removeActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        unregisterActivityLifecycleCallbacks(callbacks);
    }

    public void addActivityChangeListener(OnActivityChangedListener listener) {
        changeListeners.add(listener);
    }

    /** The listener hears the next resumed activity once. */
    public void addResumeListener(OnActivityChangedListener listener) {
        resumeListeners.add(listener);
    }

    private void setForeground(Activity activity) {
        if (foreground.get() != activity) {
            foreground = new WeakReference<>(activity);
            for (OnActivityChangedListener listener : changeListeners) {
                listener.onActivityChanged(this, activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        getPauseSignalSource().onActivityResumed(activity);
        setForeground(activity);
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityResumed(activity);
        for (OnActivityChangedListener listener : resumeListeners) {
            resumeListeners.remove(listener);
            listener.onActivityChanged(this, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        getPauseSignalSource().onActivityPaused(activity);
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (foreground.get() == activity) {
            setForeground(null);
        }
        for (Application.ActivityLifecycleCallbacks c : interceptors) c.onActivityDestroyed(activity);
    }
}
