/*
 * Forwards the outcome of a metadata lookup to the owning AppLovin rewarded ad's display. A report
 * completes its metadata listener with success, and a missing-metadata error is logged and then
 * completes it with failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ApplovinMetadataCallback(private val owner: AppLovinRewardedAd) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinRewardedCachedAd - $error")
        owner.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
