// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type MediaSourceEventListener: load
// events of a source, and the dispatcher that posts them to each listener on its handler.
package com.yandex.mobile.ads.impl;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {
    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    final class EventDispatcher {
        private static final class Entry {
            final Handler handler;
            final MediaSourceEventListener listener;

            Entry(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        private final List<Entry> entries;

        public EventDispatcher() {
            this(new CopyOnWriteArrayList<>(), 0, null);
        }

        private EventDispatcher(List<Entry> entries, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.entries = entries;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher withParameters(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            return new EventDispatcher(entries, windowIndex, mediaPeriodId);
        }

        public void addEventListener(Handler handler, MediaSourceEventListener listener) {
            entries.add(new Entry(handler, listener));
        }

        public void removeEventListener(MediaSourceEventListener listener) {
            for (Entry entry : entries) {
                if (entry.listener == listener) {
                    entries.remove(entry);
                }
            }
        }

        private void post(java.util.function.Consumer<MediaSourceEventListener> event) {
            for (Entry entry : entries) {
                entry.handler.post(() -> event.accept(entry.listener));
            }
        }

        public void loadStarted(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadStarted(windowIndex, mediaPeriodId, info, data));
        }

        public void loadCompleted(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadCompleted(windowIndex, mediaPeriodId, info, data));
        }

        public void loadCanceled(LoadEventInfo info, MediaLoadData data) {
            post(l -> l.onLoadCanceled(windowIndex, mediaPeriodId, info, data));
        }

        public void loadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
            post(l -> l.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled));
        }

        public void upstreamDiscarded(MediaLoadData data) {
            post(l -> l.onUpstreamDiscarded(windowIndex, mediaPeriodId, data));
        }
    }
}
