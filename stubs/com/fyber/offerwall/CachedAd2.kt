/* Stand-in for the FairBid SDK's Ogury full-screen ad callbacks: load result, impression, reward and
 * show failure of an Ogury opt-in video. */
package com.fyber.offerwall

import com.ogury.core.OguryError
import com.ogury.ed.OguryOptinVideoAd

interface CachedAd2 {
    fun afterOnAdLoaded(ad: OguryOptinVideoAd)

    fun afterOnAdFailedToLoad(error: OguryError)

    fun onImpression()

    fun onReward()

    fun onAdFailedToShow(error: OguryError)
}
