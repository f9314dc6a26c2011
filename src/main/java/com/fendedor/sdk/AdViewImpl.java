/*
 * MRAID listener of an ad view: owns its visibility watcher and its interaction listener, and
 * stops visibility tracking once the ad has completed.
 */
package com.fendedor.sdk;

public class AdViewImpl implements MraidListener {
    public final VisibilityWatcher visibilityWatcher;
    public final AdInteractionListener interactionListener;

    public AdViewImpl(VisibilityWatcher visibilityWatcher, AdInteractionListener interactionListener) {
        this.visibilityWatcher = visibilityWatcher;
        this.interactionListener = interactionListener;
    }

    @Override
    public void onComplete() {
        if (visibilityWatcher != null && visibilityWatcher.visibilityTracker != null) {
            visibilityWatcher.visibilityTracker.stopTracking();
        }
    }
}
