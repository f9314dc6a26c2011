/*
 * Combines child media sources, each keyed by an id of type T, into one source and passes each
 * child's timeline changes and load and DRM events upward. prepareSource must run first: it stores
 * the transfer listener and creates the handler that prepareChildSource uses for child events.
 * Each child is registered with a caller lambda and an EventDispatcherListener. These are held
 * together in a SourceHolder so the same objects can be handed back to the child later. Subclasses
 * decide how events map: updateChildSource receives child timelines, and getChildMediaId
 * translates or filters child period ids.
 */
package com.yandex.mobile.ads.impl;

import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.quarilin.ads.exo.drm.DrmSessionEventListener;

import java.io.IOException;
import java.util.HashMap;

public abstract class WaterfallNetwork<T> extends BaseMediaSource {
    /**
     * Null until prepareSource runs; child event listeners are called on this handler.
     */
    @Nullable
    private Handler handler;
    /**
     * Set by prepareSource and passed to every child prepared afterwards.
     */
    @Nullable
    private TransferListener mediaTransferListener;
    /**
     * One holder per child id; each holder keeps the objects that were registered with that child.
     */
    private final HashMap<T, SourceHolder<T>> sourceHolders = new HashMap<>();

    @Override
    @CallSuper
    public void prepareSource(@Nullable TransferListener mediaTransferListener) {
        // Stored before the handler is created; both must exist before any prepareChildSource
        // call.
        this.mediaTransferListener = mediaTransferListener;
        this.handler = Util.createHandler((Handler.Callback) null);
    }

    @Override
    @CallSuper
    public final void releaseSource() {
        for (SourceHolder<T> sourceHolder : this.sourceHolders.values()) {
            sourceHolder.source.release(sourceHolder.callback);
            sourceHolder.source.removeEventListener((MediaSourceEventListener) sourceHolder.listener);
            sourceHolder.source.removeDrmEventListener((DrmSessionEventListener) sourceHolder.listener);
        }
        this.sourceHolders.clear();
    }

    @Override
    @CallSuper
    public void disableSource() {
        for (SourceHolder<T> sourceHolder : this.sourceHolders.values()) {
            sourceHolder.source.disable(sourceHolder.callback);
        }
    }

    @Override
    @CallSuper
    public final void enableSource() {
        for (SourceHolder<T> sourceHolder : this.sourceHolders.values()) {
            sourceHolder.source.enable(sourceHolder.callback);
        }
    }

    public final void prepareChildSource(final T childId, MediaSource mediaSource) {
        // A child id may be registered only once; a repeat fails the argument check before any
        // listener is attached.
        Assertions.checkArgument(!this.sourceHolders.containsKey(childId));
        // The lambda captures childId so updateChildSource learns which child changed; the stored
        // lambda is the same object later passed back to the child.
        MediaSource.Caller caller = (source, timeline) -> onChildSourceInfoChanged(childId, source, timeline);
        EventDispatcherListener eventDispatcherListener = new EventDispatcherListener(childId);
        this.sourceHolders.put(childId, new SourceHolder<>(mediaSource, caller, eventDispatcherListener));
        Handler handler = this.handler;
        // getClass() dereferences the handler, so a call before prepareSource fails here with a
        // NullPointerException rather than inside the child.
        handler.getClass();
        // Listeners are attached before the child is prepared, so events it raises while preparing
        // are already forwarded.
        mediaSource.addEventListener(handler, (MediaSourceEventListener) eventDispatcherListener);
        Handler handler2 = this.handler;
        handler2.getClass();
        mediaSource.addDrmEventListener(handler2, (DrmSessionEventListener) eventDispatcherListener);
        // Each child is prepared with this source's transfer listener and player id.
        mediaSource.prepareSource(caller, this.mediaTransferListener, getPlayerId());
        // A child added while this source is disabled is disabled right after preparing, so it
        // matches the parent's state.
        if (!isEnabled()) {
            mediaSource.disable(caller);
        }
    }

    /**
     * childId is the T captured in prepareChildSource, so the unchecked cast back to T holds.
     */
    private void onChildSourceInfoChanged(Object childId, MediaSource mediaSource, Timeline timeline) {
        updateChildSource((T) childId, mediaSource, timeline);
    }

    /**
     * Returning null makes the listener drop that child event entirely; a non-null result becomes
     * the period id on the forwarded event.
     */
    @Nullable
    public abstract MediaSource.MediaPeriodId getChildMediaId(T id, MediaSource.MediaPeriodId mediaPeriodId);

    /**
     * Reached through the caller lambda whenever a child reports a new timeline.
     */
    public abstract void updateChildSource(T id, MediaSource mediaSource, Timeline timeline);

    /**
     * Receives one child's media and DRM events and sends them on through this source's own
     * dispatchers. Every callback first passes through shouldDispatch.
     */
    public final class EventDispatcherListener implements MediaSourceEventListener, DrmSessionEventListener {
        /**
         * Not final: shouldDispatch swaps in a new dispatcher when the window or period changes.
         */
        private MediaSourceEventListener.EventDispatcher mediaSourceEventListener;
        private DrmSessionEventListener.EventDispatcher drmEventListener;
        /**
         * Fixed per child; passed to getChildMediaId so the subclass knows which child reported
         * the period.
         */
        private final T childId;

        public EventDispatcherListener(T id) {
            // The starting dispatchers carry no period id; the first event whose window or period
            // differs replaces them in shouldDispatch.
            this.mediaSourceEventListener = WaterfallNetwork.this.createEventDispatcher((MediaSource.MediaPeriodId) null);
            this.drmEventListener = WaterfallNetwork.this.createDrmEventDispatcher((MediaSource.MediaPeriodId) null);
            this.childId = id;
        }

        /**
         * Returns false, which drops the event, when the child reports a period that
         * getChildMediaId maps to null. Window-level events with a null period always pass.
         * Otherwise it refreshes the cached dispatchers so they carry the window index as received
         * and the mapped period id.
         */
        private boolean shouldDispatch(int adjustedWindowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            MediaSource.MediaPeriodId adjustedMediaPeriodId = null;
            if (mediaPeriodId != null) {
                adjustedMediaPeriodId = WaterfallNetwork.this.getChildMediaId(this.childId, mediaPeriodId);
                if (adjustedMediaPeriodId == null) {
                    return false;
                }
            }
            MediaSourceEventListener.EventDispatcher currentListener = this.mediaSourceEventListener;
            // A dispatcher is rebuilt only on change: after an event for window 0 with mapped
            // period P, another event for 0 and P reuses it, while one for window 1 builds a new
            // one.
            if (currentListener.windowIndex != adjustedWindowIndex || !Util.areEqual(currentListener.mediaPeriodId, adjustedMediaPeriodId)) {
                this.mediaSourceEventListener = WaterfallNetwork.this.createEventDispatcher(adjustedWindowIndex, adjustedMediaPeriodId);
            }
            DrmSessionEventListener.EventDispatcher currentDrmListener = this.drmEventListener;
            // The DRM dispatcher is tested the same way on its own, so both stay in step for the
            // next event.
            if (currentDrmListener.windowIndex != adjustedWindowIndex || !Util.areEqual(currentDrmListener.mediaPeriodId, adjustedMediaPeriodId)) {
                this.drmEventListener = WaterfallNetwork.this.createDrmEventDispatcher(adjustedWindowIndex, adjustedMediaPeriodId);
            }
            return true;
        }

        @Override
        public final void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // shouldDispatch must run before the field is read, since it may replace the
            // dispatcher; reading first would send the event with a stale window or period.
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.mediaSourceEventListener.loadStarted(loadEventInfo, toAdjustedMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.mediaSourceEventListener.loadCompleted(loadEventInfo, toAdjustedMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.mediaSourceEventListener.loadCanceled(loadEventInfo, toAdjustedMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onDrmSessionAcquired(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.drmEventListener.drmSessionAcquired();
            }
        }

        @Override
        public final void onDrmSessionError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception exception) {
            // The exception is passed on unchanged, after the same period mapping as the other
            // events.
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.drmEventListener.drmSessionError(exception);
            }
        }

        @Override
        public final void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.mediaSourceEventListener.loadError(loadEventInfo, toAdjustedMediaLoadData(mediaLoadData), error, wasCanceled);
            }
        }

        @Override
        public final void onDrmKeysRestored(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.drmEventListener.drmKeysRestored();
            }
        }

        @Override
        public final void onDrmSessionReleased(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.drmEventListener.drmSessionReleased();
            }
        }

        @Override
        public final void onUpstreamDiscarded(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            if (shouldDispatch(windowIndex, mediaPeriodId)) {
                this.mediaSourceEventListener.upstreamDiscarded(toAdjustedMediaLoadData(mediaLoadData));
            }
        }

        @Override
        public final void onDrmKeysRemoved(int adjustedWindowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (shouldDispatch(adjustedWindowIndex, mediaPeriodId)) {
                this.drmEventListener.drmKeysRemoved();
            }
        }

        @Override
        public final void onDrmSessionCount(int adjustedWindowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int sesionCount) {
            // The session count is forwarded as received; only the window and period are mapped.
            if (shouldDispatch(adjustedWindowIndex, mediaPeriodId)) {
                this.drmEventListener.drmSessionCount(sesionCount);
            }
        }

        private MediaLoadData toAdjustedMediaLoadData(MediaLoadData mediaLoadData) {
            // Child media times are used unchanged as this source's media times.
            long startTimeMs = mediaLoadData.mediaStartTimeMs;
            long endTimeMs = mediaLoadData.mediaEndTimeMs;
            // Returns the same MediaLoadData instance when both times match the values read, so no
            // copy is made.
            return (startTimeMs == mediaLoadData.mediaStartTimeMs && endTimeMs == mediaLoadData.mediaEndTimeMs) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, startTimeMs, endTimeMs);
        }
    }

    /**
     * Keeps the exact caller and listener objects registered with a child, so they can be handed
     * back to that same registration.
     */
    public static final class SourceHolder<T> {
        public final MediaSource source;
        public final MediaSource.Caller callback;
        public final WaterfallNetwork<T>.EventDispatcherListener listener;

        public SourceHolder(MediaSource source, MediaSource.Caller callback, WaterfallNetwork<T>.EventDispatcherListener listener) {
            this.source = source;
            this.callback = callback;
            this.listener = listener;
        }
    }
}
