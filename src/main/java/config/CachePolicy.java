package config;

import http.CacheMode;

public interface CachePolicy {
    CacheMode getCacheMode();

    default CacheMode getMode() {
        return getCacheMode();
    }

    /** How long a cached answer stays good, in milliseconds (Long.MAX_VALUE: for ever). */
    long getCacheTime();
}
