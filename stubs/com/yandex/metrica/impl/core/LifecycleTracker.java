// Stand-in for AppMetrica's LifecycleTracker: counts the started activities of the application.
package com.yandex.metrica.impl.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleTracker {
    private boolean registered;
    private int startedActivities;

    public interface TrackingHandle {
        void stop();
    }

    public synchronized void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (LifecycleTracker.this) {
                    startedActivities++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (LifecycleTracker.this) {
                    startedActivities--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public synchronized boolean isInForeground() {
        return startedActivities > 0;
    }
}
