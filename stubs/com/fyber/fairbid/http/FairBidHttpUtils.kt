/* Stand-in for the FairBid SDK's HTTP helpers: flattens response headers to one value a name,
 * the values of a repeated header joined by commas. */
package com.fyber.fairbid.http

object FairBidHttpUtils {
    @JvmStatic
    fun concatenateListIntoString(headers: Map<String, List<String>>): Map<String, String> =
        headers.mapValues { (_, values) -> values.joinToString(",") }
}
