/*
 * Shared factory instance producing AdaptiveExtractor.newInstances() for every request.
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class AdaptiveExtractorsProvider implements ExtractorsFactory {
    public static final AdaptiveExtractorsProvider INSTANCE = new AdaptiveExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return AdaptiveExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
