/*
 * Receives banner load, retry, show, size and visibility events, keyed by placement id except for
 * show, which carries the activity and mediation request.
 */
package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.mediation.request.MediationRequest;

public interface BannerEventListener {
    void onBannerLoadRequested(BannerOptions bannerOptions, Activity activity, int placementId);

    void onBannerRetry(int placementId);

    void onBannerShowRequested(Activity activity, MediationRequest mediationRequest);

    void onBannerSizeChanged(int placementId);

    void onBannerVisibilityChanged(int placementId);
}
