/*
 * Builds a new OguryInterstitialAd for the stored context and ad unit id each time it is invoked.
 */
package com.fyber.offerwall

import android.content.Context
import com.ogury.ed.OguryInterstitialAd

class OguryAdFactory(
    private val oguryAPIWrapper: DefaultFetchStateHolder,
    private val context: Context,
    private val adUnitId: String
) : () -> OguryInterstitialAd {

    override fun invoke(): OguryInterstitialAd {
        return OguryInterstitialAd(context, adUnitId)
    }

}
