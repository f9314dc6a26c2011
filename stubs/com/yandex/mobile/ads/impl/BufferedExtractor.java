// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type BufferedExtractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class BufferedExtractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new BufferedExtractor()};
    }
}
