// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type ExtractorsFactory: makes the extractors tried on a media stream.
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    int INIT_MARKER = 0;

    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
