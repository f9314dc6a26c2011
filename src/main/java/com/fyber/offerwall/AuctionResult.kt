/*
 * Pairs auction data with the time range between its start and end.
 */
package com.fyber.offerwall

class AuctionResult(
  trackingUrls: StringTriple,
  startTime: Long,
  endTime: Long,
  override val payload: AuctionData
) : TimeRange(startTime, endTime, payload, 0) {}
