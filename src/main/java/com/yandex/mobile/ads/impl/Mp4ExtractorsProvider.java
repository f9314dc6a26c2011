/*
 * One shared factory whose calls all return Mp4Extractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class Mp4ExtractorsProvider implements ExtractorsFactory {
    public static final Mp4ExtractorsProvider INSTANCE = new Mp4ExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return Mp4Extractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
