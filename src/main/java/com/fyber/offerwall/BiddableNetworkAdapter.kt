package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

/**
 * A [NetworkAdapter] extension for adapters that offer estimated_price
 * and bid_floor functionality.
 */
abstract class BiddableNetworkAdapter(
    context: Context, activityProvider: ActivityProvider
)
    : NetworkAdapter(context, activityProvider) {

    /**
     * Get an estimation for the ecpm, i.e. the price per impression,
     * of an add a specific placement id.
     * @param adType the ad type: interstitial, rewarded, banner.
     * @param placementId the id of the placement to be rendered
     * @return the estimated ecpm, i.e. the price per impression
     */
    abstract fun getEstimatedPrice(adType: Constants.AdType, placementId: String) : Double?

    /**
     * Get the bid floor, i.e. the min price per impression, of an
     * ad a specific placement id.
     * @param adType the ad type: interstitial, rewarded, banner.
     * @param placementId the id of the placement to be rendered
     * @return the bid floor, i.e. the min price per impression
     */
    abstract fun getBidFloor(adType: Constants.AdType, placementId: String) : Double?
}
