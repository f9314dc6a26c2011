/*
 * Shared factory whose every call produces ProgressiveExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class ProgressiveExtractorsProvider implements ExtractorsFactory {
    public static final ProgressiveExtractorsProvider INSTANCE = new ProgressiveExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return ProgressiveExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
