/*
 * Translates Chartboost cache and show errors, and Mintegral load-failure messages, into the mediation layer's failure types.
 * toFetchResult turns a nullable CacheError into a FetchFailureWrapper holding a RequestFailure
 * category and the error's string form, while toDisplayError turns a ShowError into a
 * DisplayResult.Error with a display error type, a message and a RequestFailure. Both are
 * extension functions exposed to Java as static methods and keep no state, so they can be called
 * from any thread or callback.
 */
package com.fyber.offerwall

import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ShowError
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure

internal object ErrorMapper {
    @JvmStatic
    fun CacheError?.toFetchResult(): FetchFailureWrapper {
        return this?.let {
            when (it.code) {
                CacheError.Code.INTERNAL -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        it.toString()
                    )
                )
                // Missing internet, network failure and asset download failure all collapse to
                // NETWORK_ERROR, so the category alone cannot tell them apart.
                CacheError.Code.INTERNET_UNAVAILABLE -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.NETWORK_ERROR,
                        it.toString()
                    )
                )
                CacheError.Code.NETWORK_FAILURE -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.NETWORK_ERROR,
                        it.toString()
                    )
                )
                // NO_AD_FOUND is the only cache code mapped to NO_FILL, the category
                // BannerAd.onFetchResult singles out.
                CacheError.Code.NO_AD_FOUND -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.NO_FILL,
                        it.toString()
                    )
                )
                // A session that has not started and a disabled banner are both classed as
                // configuration errors rather than transient ones.
                CacheError.Code.SESSION_NOT_STARTED -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        it.toString()
                    )
                )
                // Server-side failures are kept separate as REMOTE_ERROR.
                CacheError.Code.SERVER_ERROR -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.REMOTE_ERROR,
                        it.toString()
                    )
                )
                CacheError.Code.ASSET_DOWNLOAD_FAILURE -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.NETWORK_ERROR,
                        it.toString()
                    )
                )
                CacheError.Code.BANNER_DISABLED -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        it.toString()
                    )
                )
                // A detached banner view counts as an internal failure.
                CacheError.Code.BANNER_VIEW_IS_DETACHED -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        it.toString()
                    )
                )
                else -> FetchFailureWrapper(
                    FetchFailure(
                        RequestFailure.UNKNOWN,
                        "Unknown failure"
                    )
                )
            }
        }
            ?: FetchFailureWrapper(
                FetchFailure(
                    RequestFailure.UNKNOWN,
                    "Unknown failure"
                )
            )
    }

    @JvmStatic
    fun ShowError.toDisplayError(): DisplayResult.Error {
        // The message comes from the wrapped exception and is empty when the exception or its
        // message is null.
        val errorMessage = this.exception?.message ?: ""
        // Most show codes become INTERNAL_ERROR and differ only in RequestFailure; for example
        // INTERNET_UNAVAILABLE gives INTERNAL_ERROR with NETWORK_ERROR. Unlisted codes drop the
        // exception message for "Unknown error" with UNKNOWN.
        return when (this.code) {
            ShowError.Code.INTERNAL -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.INTERNAL
            )
            ShowError.Code.SESSION_NOT_STARTED -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.INTERNAL
            )
            ShowError.Code.INTERNET_UNAVAILABLE -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.NETWORK_ERROR
            )
            ShowError.Code.PRESENTATION_FAILURE -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.INTERNAL
            )
            // A missing cached ad is the one case reported as AD_EXPIRED with NO_FILL.
            ShowError.Code.NO_CACHED_AD -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_EXPIRED,
                errorMessage,
                RequestFailure.NO_FILL
            )
            ShowError.Code.BANNER_DISABLED -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.CONFIGURATION_ERROR
            )
            ShowError.Code.BANNER_VIEW_IS_DETACHED -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                errorMessage,
                RequestFailure.INTERNAL
            )
            // Showing an ad that is already visible is reported as AD_REUSED.
            ShowError.Code.AD_ALREADY_VISIBLE -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_REUSED,
                errorMessage,
                RequestFailure.INTERNAL
            )
            else -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                "Unknown error",
                RequestFailure.UNKNOWN
            )
        }
    }

    /** Maps a Mintegral load-failure message, the only detail its listeners carry. */
    @JvmStatic
    fun mapError(message: String): RequestFailure = when {
        message.contains("no fill", true) -> RequestFailure.NO_FILL
        message.contains("not initialized", true) -> RequestFailure.ADAPTER_NOT_STARTED
        message.contains("network", true) || message.contains("timeout", true) -> RequestFailure.NETWORK_ERROR
        else -> RequestFailure.UNKNOWN
    }
}
