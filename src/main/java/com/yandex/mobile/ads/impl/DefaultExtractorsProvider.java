/*
 * Singleton factory whose every call yields DefaultExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsProvider implements ExtractorsFactory {
    public static final DefaultExtractorsProvider INSTANCE = new DefaultExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
