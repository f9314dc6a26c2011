/*
 * Sends the ad-transparency metadata lookup result for an IronSource interstitial to that ad's
 * AdDisplay, wrapped as a success or a failure Result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class IronSourceMetadataCallback(private val adapter: IronSourceCachedInterstitialAd) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    /**
     * The error is logged and then sent as a failed Result, so a listener waiting on it still
     * completes.
     */
    override fun onError(error: MissingMetadataException) {
        Logger.debug("IronSourceAdapter - $error")
        adapter.adDisplay.reportAdMetadataListener.set(
            Result.failure(error)
        )
    }
}
