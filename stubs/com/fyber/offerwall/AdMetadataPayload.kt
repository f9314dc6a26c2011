/* Stand-in for the FairBid SDK's ad-transparency block of an analytics event: the creative
 * metadata captured for the ad shown. */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataReport

class AdMetadataPayload(private val report: MetadataReport) : MapConvertible {
    override fun toMap(): Map<String, *> = mapOf("metadata" to report.values)
}
