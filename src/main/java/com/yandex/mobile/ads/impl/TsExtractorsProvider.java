/*
 * Single shared factory returning TsExtractor.newInstances() on every call.
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class TsExtractorsProvider implements ExtractorsFactory {
    public static final TsExtractorsProvider INSTANCE = new TsExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
