/* Stand-in for the FairBid SDK's InMobi error mapping: an InMobi request status as a fetch failure. */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.inmobi.ads.InMobiAdRequestStatus

object FetchErrorMapper {
    @JvmStatic
    fun map(status: InMobiAdRequestStatus): FetchFailure = when (status.statusCode) {
        InMobiAdRequestStatus.StatusCode.NO_FILL -> FetchFailure.NO_FILL
        InMobiAdRequestStatus.StatusCode.REQUEST_TIMED_OUT -> FetchFailure.TIMEOUT
        InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE -> FetchFailure(RequestFailure.NETWORK_ERROR, status.message)
        InMobiAdRequestStatus.StatusCode.SERVER_ERROR -> FetchFailure(RequestFailure.REMOTE_ERROR, status.message)
        InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR -> FetchFailure(RequestFailure.INTERNAL, status.message)
        else -> FetchFailure(RequestFailure.UNKNOWN, status.message)
    }
}
