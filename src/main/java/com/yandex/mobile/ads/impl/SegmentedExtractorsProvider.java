/*
 * Singleton factory; both creation calls end in SegmentedExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class SegmentedExtractorsProvider implements ExtractorsFactory {
    public static final SegmentedExtractorsProvider INSTANCE = new SegmentedExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return SegmentedExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
