/*
 * Forwards a metadata lookup outcome to the rewarded ad's reportAdMetadataListener. The report is
 * wrapped in Result.success and a missing-metadata exception in Result.failure, so both outcomes
 * complete the same listener.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MintegralMetadataCallback(private val cachedRewardedAd: MintegralRewardedAd) :
    MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        cachedRewardedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedRewardedAd - $error")
        cachedRewardedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

}
