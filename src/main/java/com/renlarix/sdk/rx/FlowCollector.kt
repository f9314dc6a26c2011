/*
 * Receives the results of an asynchronous operation.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

interface FlowCollector<T, E> {
    fun emit(it: Either<T, E>)
}
