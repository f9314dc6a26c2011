// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer cache: one file per cache key in
// a directory. g() is the cache itself, h() its key factory (custom key, else the URI).
package com.yandex.mobile.ads.impl;

import java.io.File;

public class oh {
    private final File directory;

    public oh(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    public oh g() {
        return this;
    }

    public KeyFactory h() {
        return new KeyFactory();
    }

    public File file(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + ".cache");
    }

    /**
     * Removes the cached resource of the key.
     */
    public void b(String key) {
        file(key).delete();
    }

    public static final class KeyFactory {
        public String a(up dataSpec) {
            return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        }
    }

    public static final class b_2 {
        private final oh cache;

        public b_2(oh cache) {
            this.cache = cache;
        }

        public oh b() {
            return cache;
        }
    }
}
