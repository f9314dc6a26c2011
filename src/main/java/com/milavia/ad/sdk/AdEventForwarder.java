/*
 * Wraps an AdEventTracker so it can serve as the SDK's AdEventListener; AdSdk.initialize uses it
 * when the given tracker is not already a listener. Each callback passes the entry's data, tag and
 * parent name as the tracker's three strings. Where the event has them, it also passes the code
 * and message, or the result and code.
 */
package com.milavia.ad.sdk;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.torvifen.AdEventListener;

/**
 * Adapts an {@link AdEventTracker} to the internal event listener.
 */
public final class AdEventForwarder implements AdEventListener {

    public final AdEventTracker tracker;

    /**
     * The tracker is stored as given; a null tracker only fails when the first event arrives.
     */
    public AdEventForwarder(AdEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onStart(RemoteConfig.ConfigEntry entry) {
        // Reads entry.parent.name, so an entry without a parent throws NullPointerException here
        // and in every other handler.
        this.tracker.trackLoad(entry.data, entry.tag, entry.parent.name);
    }

    @Override
    public void onLoaded(RemoteConfig.ConfigEntry entry) {
        this.tracker.trackClick(entry.data, entry.tag, entry.parent.name);
    }

    @Override
    public void onLoadFailed(RemoteConfig.ConfigEntry entry, int code, String message) {
        this.tracker.trackLoadFailure(entry.data, entry.tag, entry.parent.name, code, message);
    }

    @Override
    public void onShown(RemoteConfig.ConfigEntry entry) {
        this.tracker.trackShow(entry.data, entry.tag, entry.parent.name);
    }

    @Override
    public void onClicked(RemoteConfig.ConfigEntry entry) {
        this.tracker.trackImpression(entry.data, entry.tag, entry.parent.name);
    }

    @Override
    public void onShowFailed(RemoteConfig.ConfigEntry entry, int code, String message) {
        this.tracker.trackError(entry.data, entry.tag, entry.parent.name, code, message);
    }

    @Override
    public void onResult(RemoteConfig.ConfigEntry entry, boolean result, int code) {
        this.tracker.trackReward(entry.data, entry.tag, entry.parent.name, result, code);
    }

    @Override
    public void onClosed(RemoteConfig.ConfigEntry entry) {
        this.tracker.trackClose(entry.data, entry.tag, entry.parent.name);
    }
}
