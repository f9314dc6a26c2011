/* Stand-in for the FairBid SDK's Amazon (APS) adapter: only its table of price points (encoded
 * point to price), which the price lookup reads; it starts empty, as no APS bid is ever received. */
package com.fyber.fairbid.sdk.mediation.adapter.amazon

class AmazonAdapter {
    val pricePoints: MutableMap<String, Double> = HashMap()
}
