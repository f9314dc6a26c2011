/*
 * Shared factory; every request returns ContainerExtractor.newInstances().
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class ContainerExtractorsProvider implements ExtractorsFactory {
    public static final ContainerExtractorsProvider INSTANCE = new ContainerExtractorsProvider();

    @Override
    public final Extractor[] createExtractors() {
        return ContainerExtractor.newInstances();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.createExtractors(this, uri, map);
    }
}
