// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type Mp4Extractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class Mp4Extractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new Mp4Extractor()};
    }
}
