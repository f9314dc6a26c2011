/*
 * Shared factory instance returning PlaylistExtractor.newInstances() for every request.
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class PlaylistExtractorsProvider implements ExtractorsFactory {
    public static final PlaylistExtractorsProvider INSTANCE = new PlaylistExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return PlaylistExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
