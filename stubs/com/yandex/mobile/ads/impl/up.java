// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer DataSpec: what to read (URI,
// cache key, flags), built by up.a_2.
package com.yandex.mobile.ads.impl;

import android.net.Uri;

public final class up {
    public final Uri uri;
    public final String key;
    public final int flags;

    up(Uri uri, String key, int flags) {
        this.uri = uri;
        this.key = key;
        this.flags = flags;
    }

    public static final class a_2 {
        private Uri uri;
        private String key;
        private int flags;

        public a_2 a(Uri uri) {
            this.uri = uri;
            return this;
        }

        public a_2 a(String key) {
            this.key = key;
            return this;
        }

        public a_2 a(int flags) {
            this.flags = flags;
            return this;
        }

        public up a() {
            return new up(uri, key, flags);
        }
    }
}
