/*
 * Provides a FlowCollector for tracking URL requests that discards every emitted Either result.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.FlowCollector

/**
 * Collector for tracking requests; the outcome of the request is ignored.
 */
val sendUrlRequestCollector: FlowCollector<Any?, Throwable> = object : FlowCollector<Any?, Throwable> {
    // The empty body means successes and Throwables alike are neither logged nor rethrown.
    override fun emit(it: Either<Any?, Throwable>) {
    }
}
