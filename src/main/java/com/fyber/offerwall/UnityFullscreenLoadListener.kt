/*
 * Bridges Unity Ads load callbacks to the pending fetch result of one cached fullscreen ad. The
 * expected placement id is taken from the ad's instanceId at construction, and callbacks for any
 * other placement are only logged and ignored. A load completes the future with the ad and marks
 * it loaded. A failure completes it with a FetchFailure mapped from Unity's error and marks the ad
 * not loaded.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityFullscreenLoadListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val fullscreenCachedAd: AbstractUnityAd
) : IUnityAdsLoadListener {
    /**
     * Read once, so later changes to instanceId do not affect which callbacks are accepted.
     */
    private val placementId = fullscreenCachedAd.instanceId

    override fun onUnityAdsAdLoaded(placementId: String) {
        if (this.placementId != placementId) {
            Logger.warn("onUnityAdsAdLoaded called for placementId: $placementId but expected placement was ${this.placementId}. Disregarding this callback")
            return
        }

        // The fetch result is delivered before available becomes true, so code reacting to the
        // future cannot rely on available yet.
        fetchResult.set(DisplayableFetchResult(fullscreenCachedAd))
        Logger.debug(fullscreenCachedAd.logTag + " - onLoad() called for instance id: " + fullscreenCachedAd.instanceId)
        fullscreenCachedAd.available.set(true)
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        if (this.placementId != placementId) {
            Logger.warn("onUnityAdsFailedToLoad called for placementId: $placementId but expected placement was ${this.placementId}. Disregarding this callback")
            return
        }
        fetchResult.set(
            DisplayableFetchResult(
                when (error) {
                    UnityAds.UnityAdsLoadError.INITIALIZE_FAILED,
                    UnityAds.UnityAdsLoadError.INTERNAL_ERROR,
                    UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> FetchFailure(
                        RequestFailure.INTERNAL,
                        message
                    )
                    UnityAds.UnityAdsLoadError.NO_FILL -> FetchFailure.NO_FILL
                    UnityAds.UnityAdsLoadError.TIMEOUT -> FetchFailure.TIMEOUT
                    else -> FetchFailure.UNKNOWN
                }
            )
        )

        Logger.debug(
            fullscreenCachedAd.logTag + " - onFetchError() triggered for instance id: " +
                    fullscreenCachedAd.instanceId + " with message \"" + message + "\""
        )
        // Cleared even if an earlier load had set it, so a failed reload leaves the ad marked
        // unavailable.
        fullscreenCachedAd.available.set(false)
    }
}
