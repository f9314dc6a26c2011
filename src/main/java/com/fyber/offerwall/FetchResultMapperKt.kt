/*
 * Turns a fetch outcome into a per-instance display status. Success always gives FILL; otherwise
 * the failure's error type picks the status, and most adapter-side or setup errors collapse into
 * ADAPTER_ERROR.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

internal fun FetchResult.toDisplayResult(): WaterfallMediation.NetworkStatus? = when {
    isSuccess -> WaterfallMediation.NetworkStatus.FILL
    else -> when (fetchFailure?.errorType) {
        RequestFailure.BAD_CREDENTIALS,
        RequestFailure.REMOTE_ERROR,
        RequestFailure.CONFIGURATION_ERROR,
        RequestFailure.NETWORK_ERROR,
        RequestFailure.UNAVAILABLE,
        RequestFailure.ADAPTER_NOT_STARTED,
        RequestFailure.INTERNAL,
        RequestFailure.UNKNOWN -> WaterfallMediation.NetworkStatus.ADAPTER_ERROR
        RequestFailure.NO_FILL -> WaterfallMediation.NetworkStatus.NO_FILL
        RequestFailure.TIMEOUT -> WaterfallMediation.NetworkStatus.TIMEOUT
        RequestFailure.SKIPPED -> WaterfallMediation.NetworkStatus.SKIPPED
        RequestFailure.CAPPED -> WaterfallMediation.NetworkStatus.CAPPED
        RequestFailure.UNSUPPORTED_AD_TYPE -> WaterfallMediation.NetworkStatus.UNSUPPORTED_AD_TYPE
        // A failed result that carries no fetchFailure maps to null, not to a status.
        null -> null
        else -> null
    }
}
