/*
 * Turns a fetch outcome into a per-instance display status. Success always gives FILL; otherwise
 * the failure's error type picks the status, and most adapter-side or setup errors collapse into
 * ADAPTER_ERROR.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

internal fun FetchResult.toDisplayResult(): AdStatus.InstanceStatus? = when {
    isSuccess -> AdStatus.InstanceStatus.FILL
    else -> when (fetchFailure?.errorType) {
        RequestFailure.BAD_CREDENTIALS,
        RequestFailure.REMOTE_ERROR,
        RequestFailure.CONFIGURATION_ERROR,
        RequestFailure.NETWORK_ERROR,
        RequestFailure.UNAVAILABLE,
        RequestFailure.ADAPTER_NOT_STARTED,
        RequestFailure.INTERNAL,
        RequestFailure.UNKNOWN -> AdStatus.InstanceStatus.ADAPTER_ERROR
        RequestFailure.NO_FILL -> AdStatus.InstanceStatus.NO_FILL
        RequestFailure.TIMEOUT -> AdStatus.InstanceStatus.TIMEOUT
        RequestFailure.SKIPPED -> AdStatus.InstanceStatus.SKIPPED
        RequestFailure.CAPPED -> AdStatus.InstanceStatus.CAPPED
        RequestFailure.UNSUPPORTED_AD_TYPE -> AdStatus.InstanceStatus.UNSUPPORTED_AD_TYPE
        // A failed result that carries no fetchFailure maps to null, not to a status.
        null -> null
        else -> null
    }
}
