/* Stand-in for the FairBid SDK's Meta Audience Network adapter: only its mapping of Meta's load
 * errors onto request failures, which the Meta listeners use. */
package com.fyber.fairbid.sdk.mediation.adapter.meta

import com.facebook.ads.AdError
import com.fyber.fairbid.ads.RequestFailure

class MetaAdapter {
    companion object {
        @JvmStatic
        fun toRequestFailure(adError: AdError): RequestFailure =
            if (adError.errorCode == AdError.NO_FILL_ERROR_CODE) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
    }
}
