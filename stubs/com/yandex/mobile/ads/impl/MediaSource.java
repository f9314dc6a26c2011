// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type MediaSource: a media source's
// caller lifecycle (prepare, enable, disable, release) and its event listeners.
package com.yandex.mobile.ads.impl;

import android.os.Handler;

import com.quarilin.ads.exo.drm.DrmSessionEventListener;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MediaPeriodId && Util.areEqual(periodUid, ((MediaPeriodId) o).periodUid);
        }

        @Override
        public int hashCode() {
            return periodUid == null ? 0 : periodUid.hashCode();
        }
    }

    interface Caller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    void addEventListener(Handler handler, MediaSourceEventListener listener);

    void removeEventListener(MediaSourceEventListener listener);

    void addDrmEventListener(Handler handler, DrmSessionEventListener listener);

    void removeDrmEventListener(DrmSessionEventListener listener);

    void prepareSource(Caller caller, TransferListener transferListener, PlayerId playerId);

    void enable(Caller caller);

    void disable(Caller caller);

    void release(Caller caller);
}
