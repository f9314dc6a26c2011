/*
 * DRM session events of a media source, and the dispatcher that posts them to each registered
 * listener on its handler with the dispatcher's window index and period id.
 */
package com.quarilin.ads.exo.drm;

import android.os.Handler;

import com.yandex.mobile.ads.impl.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface DrmSessionEventListener {
    default void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onDrmSessionError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    default void onDrmSessionCount(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int sessionCount) {
    }

    final class EventDispatcher {
        private static final class Entry {
            final Handler handler;
            final DrmSessionEventListener listener;

            Entry(Handler handler, DrmSessionEventListener listener) {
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

        public void addEventListener(Handler handler, DrmSessionEventListener listener) {
            entries.add(new Entry(handler, listener));
        }

        public void removeEventListener(DrmSessionEventListener listener) {
            for (Entry entry : entries) {
                if (entry.listener == listener) {
                    entries.remove(entry);
                }
            }
        }

        private void post(Consumer<DrmSessionEventListener> event) {
            for (Entry entry : entries) {
                entry.handler.post(() -> event.accept(entry.listener));
            }
        }

        public void drmSessionAcquired() {
            post(l -> l.onDrmSessionAcquired(windowIndex, mediaPeriodId));
        }

        public void drmKeysRestored() {
            post(l -> l.onDrmKeysRestored(windowIndex, mediaPeriodId));
        }

        public void drmSessionReleased() {
            post(l -> l.onDrmSessionReleased(windowIndex, mediaPeriodId));
        }

        public void drmKeysRemoved() {
            post(l -> l.onDrmKeysRemoved(windowIndex, mediaPeriodId));
        }

        public void drmSessionError(Exception error) {
            post(l -> l.onDrmSessionError(windowIndex, mediaPeriodId, error));
        }

        public void drmSessionCount(int sessionCount) {
            post(l -> l.onDrmSessionCount(windowIndex, mediaPeriodId, sessionCount));
        }
    }
}
