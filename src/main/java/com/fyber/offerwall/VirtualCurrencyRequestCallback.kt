/*
 * Turns the currency requester's three outcomes into the offer wall's public virtual currency
 * responses. An error code or a currency error is mapped to an OfferWallError and tagged with the
 * requested currencyId, and a received currency is copied field by field into a success response.
 * Each response is passed first to the listener currently held in the AtomicReference and then to
 * the analytics reporter, together with the stored request time.
 */
package com.fyber.offerwall

import com.fyber.currency.CurrencyError
import com.fyber.currency.Currency
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse
import com.fyber.requesters.ErrorCode
import com.fyber.requesters.CurrencyCallback

internal class VirtualCurrencyRequestCallback(
    private val options: VirtualCurrencyRequestOptions,
    private val listenerHolder: VirtualCurrencyListenerHolder
) : CurrencyCallback {
    /**
     * A null errorCode, or any code not listed, maps to UNKNOWN_ERROR. When errorCode is null,
     * errorMessage is also null.
     */
    override fun onResult(errorCode: ErrorCode?) {
        val errorData = VirtualCurrencyErrorResponse(
            error = when (errorCode) {
                ErrorCode.DEVICE_NOT_SUPPORTED -> OfferWallError.DEVICE_NOT_SUPPORTED
                ErrorCode.CONNECTION_ERROR -> OfferWallError.CONNECTION_ERROR
                ErrorCode.SDK_NOT_STARTED -> OfferWallError.SDK_NOT_STARTED
                ErrorCode.NULL_CONTEXT_REFERENCE -> OfferWallError.NULL_CONTEXT_REFERENCE
                ErrorCode.SECURITY_TOKEN_NOT_PROVIDED -> OfferWallError.SECURITY_TOKEN_NOT_PROVIDED
                ErrorCode.UNKNOWN_ERROR -> OfferWallError.UNKNOWN_ERROR
                else -> OfferWallError.UNKNOWN_ERROR
            },
            errorMessage = errorCode?.description,
            currencyId = options.currencyId
        )
        listenerHolder.apply {
            // The reference is read once at delivery. If it is empty, both the listener and
            // analytics are skipped, so analytics records only results that a listener received.
            vcsListener.get()?.let { vcsListener ->
                vcsListener.onVirtualCurrencyError(errorData)
                // requestTime comes from the holder, so analytics is tied to the original request
                // and not to the time of this callback.
                analyticsReporter.onVirtualCurrencyError(requestTime, errorData)
            }
        }
    }

    override fun onCurrencyReceived(response: Currency) {
        // The currencyId and name come from the server response, not from options, unlike the
        // error paths.
        val responseData = VirtualCurrencySuccessfulResponse(
            response.amount,
            response.latestTransactionId,
            response.code,
            response.name,
            response.isVirtual
        )

        listenerHolder.apply {
            vcsListener.get()?.let { vcsListener ->
                vcsListener.onVirtualCurrencySuccess(responseData)
                analyticsReporter.onVirtualCurrencySuccess(requestTime, responseData)
            }
        }
    }

    /**
     * Only three error types have their own OfferWallError; any other type becomes UNKNOWN_ERROR,
     * and the server's message is passed through unchanged.
     */
    override fun onCurrencyFailed(response: CurrencyError) {
        val errorData = VirtualCurrencyErrorResponse(
            error = when (response.errorType) {
                CurrencyError.ErrorType.INVALID_RESPONSE -> OfferWallError.INVALID_VIRTUAL_CURRENCY_RESPONSE
                CurrencyError.ErrorType.INVALID_SIGNATURE -> OfferWallError.INVALID_VIRTUAL_CURRENCY_RESPONSE_SIGNATURE
                CurrencyError.ErrorType.ERROR_RESPONSE -> OfferWallError.VIRTUAL_CURRENCY_SERVER_RETURNED_ERROR
                else -> OfferWallError.UNKNOWN_ERROR
            },
            errorMessage = response.message,
            currencyId = options.currencyId
        )

        listenerHolder.apply {
            // Delivery follows the same rule as in onResult: listener first, then analytics, and
            // neither is called if the reference is empty.
            vcsListener.get()?.let { vcsListener ->
                vcsListener.onVirtualCurrencyError(errorData)
                analyticsReporter.onVirtualCurrencyError(requestTime, errorData)
            }
        }
    }
}
