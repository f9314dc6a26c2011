/*
 * Converts marketplace bridge errors into FairBid request failures, and JvmName exposes the
 * extension to Java as a static method of BridgeErrorMapper.
 */
@file:JvmName("BridgeErrorMapper")

package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.marketplace.fairbid.bridge.LoadError

fun LoadError.toRequestFailure(): RequestFailure {
    return when (this) {
        LoadError.UNSUPPORTED_AD_TYPE -> RequestFailure.CONFIGURATION_ERROR
        LoadError.FMP_NOT_READY_TO_LOAD_ADS,
        LoadError.FAILED_TO_PARSE_AD_CONTENT,
        LoadError.RESPONSE_VALIDATION_FAILED -> RequestFailure.INTERNAL
        LoadError.FAILED_TO_LOAD_AD -> RequestFailure.UNAVAILABLE
        else -> RequestFailure.UNKNOWN
    }
}
