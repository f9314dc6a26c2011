/* Stand-in for the FairBid SDK's auction step that did not run because the ad unit has no auction
 * url: only its start and end times, no auction data. */
package com.fyber.offerwall

class NoUrlAuctionResponse(startTime: Long, endTime: Long) : TimeRange(startTime, endTime, null, 0)
