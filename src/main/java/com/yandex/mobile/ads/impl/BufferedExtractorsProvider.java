/*
 * Single shared factory whose calls always return BufferedExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class BufferedExtractorsProvider implements ExtractorsFactory {
    public static final BufferedExtractorsProvider INSTANCE = new BufferedExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return BufferedExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
