// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type MediaSource: type only, with its period id.
package com.yandex.mobile.ads.impl;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
