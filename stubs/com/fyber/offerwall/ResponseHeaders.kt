/* Stand-in for the FairBid SDK's block of auction response headers that analytics events carry. */
package com.fyber.offerwall

class ResponseHeaders(
    val network: String?,
    val adDomain: String?,
    val campaignId: String?,
    val creativeId: String?,
    val signaling: String?,
) : MapConvertible {
    override fun toMap(): Map<String, *> = mapOf(
        "network" to network,
        "ad_domain" to adDomain,
        "campaign_id" to campaignId,
        "creative_id" to creativeId,
        "signaling" to signaling,
    )
}
