/* Stand-in for the Vungle SDK: banner loading answers "no ad to serve"; no banner is ever ready. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String id, BannerAdConfig config, LoadAdCallback callback) {
        callback.onError(id, new VungleException(VungleException.NO_SERVE));
    }

    public static void loadBanner(String id, String markup, BannerAdConfig config, LoadAdCallback callback) {
        loadBanner(id, config, callback);
    }

    public static VungleBanner getBanner(String id, BannerAdConfig config, PlayAdCallback callback) {
        return null;
    }

    public static VungleBanner getBanner(String id, String markup, BannerAdConfig config, PlayAdCallback callback) {
        return null;
    }
}
