/*
 * Shared singleton factory that always returns RawExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class RawExtractorsProvider implements ExtractorsFactory {
    public static final RawExtractorsProvider INSTANCE = new RawExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return RawExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
