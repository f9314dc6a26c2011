/*
 * Passes the result of a metadata lookup for a Mintegral cached interstitial ad to its
 * adDisplay.reportAdMetadataListener. A report becomes a successful Result, and a missing-metadata
 * exception is logged and then becomes a failed Result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class MintegralInterstitialMetadataCallback(
    private val adapter: MintegralCachedInterstitialAd
) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.apply {
            adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
        }
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedInterstitialAd - $error")
        adapter.apply {
            adDisplay.reportAdMetadataListener.set(Result.failure(error))
        }
    }
}
