/*
 * Routes a factory's Uri-and-map request to the same factory's no-argument creation method.
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactoryUtil {
    static {
        // Reading the constant makes sure the interface is initialized.
        int value = ExtractorsFactory.INIT_MARKER;
    }

    /**
     * uri and map are never read, so each provider's detailed overload yields exactly its plain
     * extractor list.
     */
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
