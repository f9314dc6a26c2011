/*
 * One shared factory; every creation call returns ChunkedExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class ChunkedExtractorsProvider implements ExtractorsFactory {
    public static final ChunkedExtractorsProvider INSTANCE = new ChunkedExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return ChunkedExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
