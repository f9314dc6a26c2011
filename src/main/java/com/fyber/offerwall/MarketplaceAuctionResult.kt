/*
 * Pairs a marketplace bid result with its bidding start and current times, handing both to
 * TimeRange with a trailing 0.
 */
package com.fyber.offerwall

class MarketplaceAuctionResult(
    val marketplaceAuctionResponse: BidResult,
    biddingStartTime: Long,
    currentTimeMillis: Long,
    override val auctionData: AuctionData
) : TimeRange(biddingStartTime, currentTimeMillis, auctionData, 0)
