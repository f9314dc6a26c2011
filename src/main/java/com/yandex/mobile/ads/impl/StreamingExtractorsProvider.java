/*
 * Shared singleton factory that always returns StreamingExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class StreamingExtractorsProvider implements ExtractorsFactory {
    public static final StreamingExtractorsProvider INSTANCE = new StreamingExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return StreamingExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
