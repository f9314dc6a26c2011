/*
 * Implements a plain function type, so callers can invoke it directly to read a price from the
 * adapter's price point table.
 */
package com.fyber.offerwall

import com.fyber.fairbid.sdk.mediation.adapter.amazon.AmazonAdapter

/**
 * Looks up the price of an encoded Amazon price point, or -1.0 when it is unknown.
 */
class AmazonPriceLookup(
    private val adapter: AmazonAdapter
) : (String) -> Double {
    override fun invoke(encodedPricePoint: String): Double =
        adapter.pricePoints[encodedPricePoint] ?: -1.0
}
