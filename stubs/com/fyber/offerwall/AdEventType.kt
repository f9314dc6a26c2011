/* Stand-in for the FairBid SDK's request errors: why an auction or a placement request ended
 * without a fill, each with the source whose failure it was (null when none is to blame). */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.FutureUtils
import java.util.concurrent.TimeoutException

sealed class AdEventType(message: String?, cause: Throwable? = null, val reason: MediationSource? = null) :
    Exception(message, cause) {

    /** The exchange answered with a body that is not valid JSON. */
    class ParseError : AdEventType("There was a problem parsing the json for a programmatic response", null, MediationSource.AUCTION)

    /** A programmatic answer could not be turned into an ad. */
    class ProgrammaticError(message: String) : AdEventType(message, null, MediationSource.PMN)

    /** The exchange answered with data that did not validate. */
    class RequestError(message: String?) : AdEventType(message, null, MediationSource.AUCTION)

    /** The exchange answered with an empty body. */
    class EmptyResponseError(message: String) : AdEventType(message, null, MediationSource.AUCTION)

    /** The exchange did not answer in time. */
    class TimeoutError(timeout: TimeoutException) : AdEventType(timeout.message, timeout, MediationSource.AUCTION)

    /** The winner, a programmatic network, failed to load. */
    class NetworkError(message: String) : AdEventType(message, null, MediationSource.PMN)

    /** The winner failed to load. */
    class ValidationError(message: String) : AdEventType(message, null, MediationSource.EXCHANGE)

    class MissingWinner : AdEventType("The auction named no winner")

    class MarketplaceDisabled : AdEventType("The marketplace is disabled")

    class NoFill : AdEventType("No fill")

    class Unexpected(cause: Throwable) : AdEventType(cause.message, cause)

    companion object {
        /** The error itself when it is one of these, a TimeoutError for a timeout, else Unexpected. */
        @JvmStatic
        fun fromThrowable(throwable: Throwable?): AdEventType = when {
            throwable is AdEventType -> throwable
            throwable != null && FutureUtils.isTimeout(throwable) ->
                TimeoutError(throwable as? TimeoutException ?: throwable.cause as TimeoutException)
            else -> Unexpected(throwable ?: Exception("Unknown error"))
        }
    }
}
