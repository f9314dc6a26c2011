/* Stand-in for the FairBid SDK's load-event callback of a network ad: the loaded ad, or the
 * network's load error. */
package com.fyber.offerwall

interface AdEventReporter<Ad, Err> {
    fun onAdLoaded(ad: Ad)

    fun onLoadError(error: Err?)
}
