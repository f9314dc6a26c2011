/* Stand-in for the FairBid SDK's base of a Google (AdMob / Ad Manager) cached full-screen ad: the
 * load outcome and the full-screen events that the network's callbacks forward to the ad. */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError

abstract class AdCallbackAdapter<T> : CachedAd {
    abstract fun onLoad(ad: T)

    abstract fun onLoadFailed(error: AdError)

    abstract fun onShow()

    abstract fun onImpression()

    abstract fun onClick()

    abstract fun onClose()

    abstract fun onShowFailed(error: AdError)
}
