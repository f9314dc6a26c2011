// Stand-in for AppMetrica's SessionController: counts the open session trackings.
package com.yandex.metrica.impl.core;

public class SessionController {
    private int active;
    private boolean automatic;

    public synchronized LifecycleTracker.TrackingHandle track(boolean automaticTracking) {
        active++;
        automatic |= automaticTracking;
        return () -> {
            synchronized (SessionController.this) {
                active--;
            }
        };
    }

    public synchronized boolean isTracking() {
        return active > 0;
    }

    public synchronized boolean isAutomatic() {
        return automatic;
    }
}
