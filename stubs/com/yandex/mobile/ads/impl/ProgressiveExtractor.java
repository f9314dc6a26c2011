// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type ProgressiveExtractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class ProgressiveExtractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new ProgressiveExtractor()};
    }
}
