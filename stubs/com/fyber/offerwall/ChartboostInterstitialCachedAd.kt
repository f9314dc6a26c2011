/* Stand-in for the FairBid SDK's Chartboost interstitial: the cached ad of one location, ready
 * while its Chartboost interstitial is cached; its callback sets the loaded ad and tells it of
 * impression, click and close. */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostInterstitialCachedAd(
    val location: String,
    metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : CachedAd {
    val metadataProvider: MetadataProvider = metadataProvider
    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    var interstitialAd: Interstitial? = null

    override fun isAvailable(): Boolean = interstitialAd?.isCached() ?: false

    override fun show(): AdDisplay {
        val ad = interstitialAd
        if (ad == null || !ad.isCached()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            ad.show()
        }
        return adDisplay
    }

    fun onImpression() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL, location,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }
            })
    }

    fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    fun onClose() {
        adDisplay.closeListener.set(true)
    }
}
