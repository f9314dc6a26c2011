// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type DefaultExtractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class DefaultExtractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new DefaultExtractor()};
    }
}
