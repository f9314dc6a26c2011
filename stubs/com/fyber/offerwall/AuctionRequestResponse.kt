/* Stand-in for the FairBid SDK's auction answer: the HTTP status, the headers (one value a name)
 * and the JSON body (empty when the server sent none). */
package com.fyber.offerwall

import org.json.JSONObject

class AuctionRequestResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val response: JSONObject
)
