/*
 * Pairs a PMN ad and its programmatic networks with the auction's start and end times; getPayload
 * returns the same AuctionData that is handed to TimeRange.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.ads.PMNAd

internal class PmnAuctionResult(
    val pmnAd: PMNAd,
    val programmaticNetworks: List<NetworkModel>,
    startTime: Long,
    endTime: Long,
    override val auctionData: AuctionData,
) : TimeRange(startTime, endTime, auctionData, 0) {
    override val payload: AuctionData
        get() = auctionData
}
