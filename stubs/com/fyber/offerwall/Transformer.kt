/* Stand-in for the FairBid SDK's one-method function type: turns a value of one type into another. */
package com.fyber.offerwall

fun interface Transformer<A, B> {
    fun apply(value: A): B
}
