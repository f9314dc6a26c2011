/* Stand-in for the FairBid SDK's cached banner with its load callbacks: the loaded ad or the load
 * error, clicks, and the cached ad's readiness and show. */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.CachedAd

interface CachedAd3 : CachedAd {
    fun onFetchFailed(loadError: AdError2)

    fun onAdLoaded(ad: Any?)

    fun onClick()
}
