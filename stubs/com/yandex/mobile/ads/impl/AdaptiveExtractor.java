// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type AdaptiveExtractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class AdaptiveExtractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new AdaptiveExtractor()};
    }
}
