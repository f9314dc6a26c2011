/*
 * Passes the result of a metadata lookup for an IronSource cached rewarded ad to its
 * adDisplay.reportAdMetadataListener. A report is wrapped in a successful Result, and a
 * missing-metadata exception is logged and then wrapped in a failed Result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class IronSourceRewardedMetadataCallback(
    private val adapter: IronSourceCachedRewardedAd
) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.apply {
            adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
        }
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("IronSourceAdapter - $error")
        adapter.apply {
            adDisplay.reportAdMetadataListener.set(Result.failure(error))
        }
    }
}
