/* Stand-in for the FairBid SDK's banner API. No mediated network is present, so showing a banner
 * placement ends in onError with a no-fill failure and no banner view is placed. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;

public final class Banner {
    private static volatile BannerListener listener;

    private Banner() {
    }

    public static void setBannerListener(BannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void show(String placementId, BannerOptions options, Activity activity) {
        BannerListener l = listener;
        if (l == null) {
            return;
        }
        l.onRequestStart(placementId);
        l.onError(placementId, new BannerError("No fill", RequestFailure.NO_FILL));
    }

    /** No banner is ever placed, so there is nothing to hide. */
    public static void hide(String placementId) {
    }

    /** No banner is ever placed, so there is nothing to destroy. */
    public static void destroy(String placementId) {
    }
}
