/*
 * Video listener of a player view: sends the progress events of its host VideoAdView to the ad's
 * tracker.
 */
package com.fendedor.sdk;

import android.util.Log;
import android.view.View;

public class TrackingEventSender implements VideoViewListener, VideoHostProvider {
    public final AdTrackerImpl tracker;
    public final View hostView;

    public TrackingEventSender(AdTrackerImpl tracker, View hostView) {
        this.tracker = tracker;
        this.hostView = hostView;
    }

    @Override
    public View getHostView() {
        return hostView;
    }

    public void sendEvent(AdEventType event) {
        tracker.trackEvent(event);
    }

    public void onVideoInterrupted() {
        AdLog.log(Log.DEBUG, VideoAdView.TAG, "video interrupted at its VAST duration");
    }
}
