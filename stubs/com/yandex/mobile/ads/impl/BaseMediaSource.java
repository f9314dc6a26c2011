// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type BaseMediaSource: counts its
// callers and enabled callers, prepares on the first caller, enables/disables as the enabled set
// fills/empties, releases with the last caller, and owns the event dispatchers.
package com.yandex.mobile.ads.impl;

import android.os.Handler;

import com.quarilin.ads.exo.drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMediaSource implements MediaSource {
    private final List<Caller> callers = new ArrayList<>();
    private final Set<Caller> enabledCallers = new HashSet<>();
    private final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    private final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    private PlayerId playerId;

    public abstract void prepareSource(TransferListener transferListener);

    public abstract void releaseSource();

    public void enableSource() {
    }

    public void disableSource() {
    }

    @Override
    public final void prepareSource(Caller caller, TransferListener transferListener, PlayerId playerId) {
        callers.add(caller);
        if (this.playerId == null) {
            this.playerId = playerId;
            enabledCallers.add(caller);
            prepareSource(transferListener);
        } else {
            enable(caller);
        }
    }

    @Override
    public final void enable(Caller caller) {
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        if (wasDisabled) {
            enableSource();
        }
    }

    @Override
    public final void disable(Caller caller) {
        boolean wasEnabled = !enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        if (wasEnabled && enabledCallers.isEmpty()) {
            disableSource();
        }
    }

    @Override
    public final void release(Caller caller) {
        callers.remove(caller);
        if (callers.isEmpty()) {
            playerId = null;
            enabledCallers.clear();
            releaseSource();
        } else {
            disable(caller);
        }
    }

    public final boolean isEnabled() {
        return !enabledCallers.isEmpty();
    }

    public final PlayerId getPlayerId() {
        return playerId;
    }

    public final MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return eventDispatcher.withParameters(0, mediaPeriodId);
    }

    public final MediaSourceEventListener.EventDispatcher createEventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
        return eventDispatcher.withParameters(windowIndex, mediaPeriodId);
    }

    public final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(MediaPeriodId mediaPeriodId) {
        return drmEventDispatcher.withParameters(0, mediaPeriodId);
    }

    public final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
        return drmEventDispatcher.withParameters(windowIndex, mediaPeriodId);
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener listener) {
        eventDispatcher.addEventListener(handler, listener);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener listener) {
        eventDispatcher.removeEventListener(listener);
    }

    @Override
    public final void addDrmEventListener(Handler handler, DrmSessionEventListener listener) {
        drmEventDispatcher.addEventListener(handler, listener);
    }

    @Override
    public final void removeDrmEventListener(DrmSessionEventListener listener) {
        drmEventDispatcher.removeEventListener(listener);
    }
}
