/* Stand-in for the FairBid SDK's timed step of a request (waterfall, auction): when it started and
 * ended, the auction data it produced, and an extra code. */
package com.fyber.offerwall

open class TimeRange(
    val startTime: Long,
    val endTime: Long,
    open val payload: AuctionData?,
    val extra: Int
) {
    open val auctionData: AuctionData?
        get() = payload
}
