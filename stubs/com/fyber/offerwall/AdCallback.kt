/* Stand-in for the FairBid SDK's cached network ad with its network callbacks: the ad says whether
 * it is ready and shows itself; each ad overrides the load, show-failure, impression and reward
 * events its network reports. */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.CachedAd

interface AdCallback<Ad, Err> : CachedAd {
    fun onAdLoaded(ad: Ad) {}

    fun onAdReady(ad: Ad) {}

    fun onLoadError(loadError: Err) {}

    fun onDisplayFailure(displayFailure: Err) {}

    fun onImpression()

    fun onClick()

    fun onClose()

    fun onReward() {}
}
