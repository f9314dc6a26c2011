/* Stand-in for the FairBid SDK's Pangle error mapping: a Pangle load error code as a fetch failure. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure

object PangleErrorMapper {
    private const val NO_FILL = 20001
    private const val NOT_INITIALIZED = 4000

    @JvmStatic
    fun toFetchFailure(code: Int): FetchFailure = when (code) {
        NO_FILL -> FetchFailure(RequestFailure.NO_FILL, "No fill")
        NOT_INITIALIZED -> FetchFailure(RequestFailure.ADAPTER_NOT_STARTED, "Pangle SDK not initialized")
        else -> FetchFailure(RequestFailure.UNKNOWN, "Pangle error $code")
    }
}
