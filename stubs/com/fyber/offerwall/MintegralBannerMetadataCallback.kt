/* Stand-in for the FairBid SDK's Mintegral banner metadata callback: hands the banner's
 * ad-transparency report, or its absence, to the banner's display. */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MintegralBannerMetadataCallback(private val bannerAd: MintegralCachedBannerAd) :
    MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        bannerAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedBannerAd - $error")
        bannerAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
