/*
 * Reads three per-ad-type settings by key (banner, interstitial and rewarded). Each lookup passes
 * the key together with a new object built from null.
 */
package com.fyber.offerwall;

public final class AdCacheProvider extends AdTypeSettings {
    public final ConfigJson bannerCache() {
        return get$fairbid_sdk_release("banner", new ConfigJson(null));
    }

    public final DisplayTimeoutConfig interstitialCache() {
        return get$fairbid_sdk_release("interstitial", new DisplayTimeoutConfig(null));
    }

    public final DisplayTimeoutConfig rewardedCache() {
        return get$fairbid_sdk_release("rewarded", new DisplayTimeoutConfig(null));
    }
}
