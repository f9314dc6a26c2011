/*
 * Receives the outcome of a metadata lookup for a cached interstitial and stores it in the ad's
 * reportAdMetadataListener as a Kotlin Result: a failure carrying the MissingMetadataException, or
 * a success carrying the MetadataReport.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class VungleMetadataListener(@JvmField val cachedAd: CachedInterstitialAd) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedInterstitialAd - $error")
        // The error is logged at debug level and also stored.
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
