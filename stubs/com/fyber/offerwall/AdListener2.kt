/* Stand-in for the FairBid SDK's base of an AdMob banner's cached ad: the load outcome and the
 * banner events that the network's listener forwards to the ad. */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError

abstract class AdListener2 : CachedAd {
    /** The banner's billable impression. */
    abstract fun onLoadStarted()

    abstract fun onLoadFailed(adError: AdError)

    abstract fun onLoad(adAdapter: Any)

    abstract fun onClicked()

    abstract fun onShowFailed(adError: AdError)

    abstract fun onImpression()

    abstract fun onClosed()
}
