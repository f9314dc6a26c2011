// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type ContainerExtractor: one extractor instance per call.
package com.yandex.mobile.ads.impl;

public final class ContainerExtractor implements Extractor {
    public static Extractor[] newInstances() {
        return new Extractor[]{new ContainerExtractor()};
    }
}
