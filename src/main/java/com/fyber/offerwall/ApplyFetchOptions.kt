/*
 * Loads an APS banner ad with the fetch options it was requested with.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchOptions

internal class ApplyFetchOptions(private val fetchOptions: FetchOptions) : (AmazonBannerAd) -> Unit {
    override fun invoke(ad: AmazonBannerAd) {
        ad.load(fetchOptions)
    }
}
