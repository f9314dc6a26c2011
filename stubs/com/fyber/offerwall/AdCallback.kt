/* Stand-in for the FairBid SDK's callback of a network's full-screen ad: load, show failure and
 * impression events; each ad overrides the events its network reports. */
package com.fyber.offerwall

interface AdCallback<Ad, Err> {
    fun onAdReady(ad: Ad) {}

    fun onLoadError(loadError: Err) {}

    fun onDisplayFailure(displayFailure: Err) {}

    fun onImpression() {}
}
