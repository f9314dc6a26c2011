/* Stand-in for the FairBid SDK's request parameters of the FairBid module: the app id it was
 * started with, as crash reports carry it. */
package com.fyber.offerwall

class FairBidRequestParams(private val appId: String?) : RequestParamsProvider {
    override fun requestParams(): Map<String, *> = mapOf("app_id" to appId)
}
