/* Stand-in for the FairBid SDK's future helper: the value of a future that has completed with one,
 * without blocking. */
package com.fyber.fairbid.common.concurrency

/** The value when the future has completed with one, else [default]. */
fun <V> SettableFuture<V>.getOrNull(default: V?): V? = FutureUtils.getOrDefault(this, default)
