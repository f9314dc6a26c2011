/*
 * Configures the shared Unity ad base for interstitials by supplying the log tag, the interstitial
 * ad type and a completion handler.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.unity3d.ads.UnityAds

class UnityInterstitialCachedAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    activityProvider: ActivityProvider,
    placementId: String,
) : AbstractUnityAd(
    metadataProvider = metadataProvider,
    adDisplay = adDisplay,
    activityProvider = activityProvider,
    instanceId = placementId
) {

    override val logTag = "UnityAdsInterstitialCachedAd"

    override val adType = Constants.AdType.INTERSTITIAL

    /**
     * The getter returns an empty lambda, so the show completion state is ignored for
     * interstitials.
     */
    override val completionHandler: (UnityAds.UnityAdsShowCompletionState) -> Unit
        get() = { }

}
