/*
 * Passes the outcome of a metadata lookup for an AppLovin interstitial to its ad display by
 * completing reportAdMetadataListener as a Result, which AdTransparencyEventReporter waits on for
 * up to 10 seconds; if neither callback fires, the reporter records a timeout.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ApplovinInterstitialMetadataCallback(
    val cachedAd: AppLovinCachedInterstitialAd
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinInterstitialCachedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(
            Result.failure(error)
        )
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(
            Result.success(adMetadata)
        )
    }
}
