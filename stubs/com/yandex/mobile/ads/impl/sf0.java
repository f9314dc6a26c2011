// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer MediaItem: its local
// configuration (URI a, custom cache key e).
package com.yandex.mobile.ads.impl;

import android.net.Uri;

public final class sf0 {
    public final Local b;

    public sf0(Uri uri, String customCacheKey) {
        this.b = new Local(uri, customCacheKey);
    }

    public static final class Local {
        public final Uri a;
        public final String e;

        Local(Uri uri, String customCacheKey) {
            this.a = uri;
            this.e = customCacheKey;
        }
    }
}
