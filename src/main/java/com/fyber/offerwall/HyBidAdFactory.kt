/*
 * Wraps the HyBid SDK constructors so callers get interstitial, rewarded and banner view objects
 * from one place, with or without an app token.
 */
package com.fyber.offerwall

import android.content.Context
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd
import net.pubnative.lite.sdk.views.HyBidAdView

internal object HyBidAdFactory {

    fun createInterstitialAd(
        context: Context,
        zoneId: String,
        listener: HyBidInterstitialAd.Listener
    ): HyBidInterstitialAd {
        return HyBidInterstitialAd(context, zoneId, listener)
    }

    fun createInterstitialAdWithAppToken(
        context: Context,
        zoneId: String,
        appToken: String,
        listener: HyBidInterstitialAd.Listener
    ): HyBidInterstitialAd {
        // appToken goes to the constructor ahead of zoneId, reversed from this method's own
        // parameter order; swapping them would pass the token where the zone belongs.
        return HyBidInterstitialAd(context, appToken, zoneId, listener)
    }

    fun createRewardedAd(
        context: Context,
        zoneId: String,
        listener: HyBidRewardedAd.Listener
    ): HyBidRewardedAd {
        return HyBidRewardedAd(context, zoneId, listener)
    }

    fun createRewardedAdWithAppToken(
        context: Context,
        zoneId: String,
        appToken: String,
        listener: HyBidRewardedAd.Listener
    ): HyBidRewardedAd {
        // Same argument reordering as the interstitial variant: token first, then zone.
        return HyBidRewardedAd(context, appToken, zoneId, listener)
    }

    fun createAdView(context: Context): HyBidAdView {
        return HyBidAdView(context)
    }
}
