/*
 * Turns Pangle banner load callbacks into the result of a PangleCachedBannerAd's
 * fetchResultFuture. Success stores the loaded banner and completes with the ad itself, while an
 * error completes with a mapped fetch failure.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Receiver class for the Pangle SDK that hands the banner load results to the adapter.
 *
 * @property pangleBannerAdapter the Pangle banner adapter
 */
class PangleBannerLoadListener(private val pangleBannerAdapter: PangleCachedBannerAd) : PAGBannerAdLoadListener {
    override fun onAdLoaded(ad: PAGBannerAd) {
        pangleBannerAdapter.apply {
            // The banner is stored before the future is set, so code reacting to the result
            // already finds bannerAd filled.
            bannerAd = ad
            fetchResultFuture.set(DisplayableFetchResult(this))
        }
    }

    override fun onError(code: Int, message: String) {
        pangleBannerAdapter.apply {
            // Only the numeric code is mapped into the failure.
            fetchResultFuture.set(DisplayableFetchResult(PangleErrorMapper.toFetchFailure(code)))
        }
    }
}
