/* Stand-in for the FairBid SDK's auction answer of "no fill" (HTTP 204): the auction's start and
 * end, with no auction data. */
package com.fyber.offerwall

class NoFillAuctionResponse(startTime: Long, endTime: Long) : TimeRange(startTime, endTime, null, 0)
