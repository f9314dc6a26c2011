/*
 * Holds the state for a fetch with a timeout: two flags, a verifiable future, and a result future
 * chained to it on the scheduled executor.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class TimeoutFetchController(private val timeoutMillis: Long, private val executorService: ScheduledExecutorService) {

    /**
     * Both flags start false, and with AtomicBoolean only one compareAndSet can win when threads
     * race.
     */
    val started = AtomicBoolean(false)

    val completed = AtomicBoolean(false)

    val verifiableFuture: VerifiableSettableFuture<Boolean> = VerifiableSettableFuture.create()

    // Links the verifiable future to the result future on the given executor
    val resultFuture: SettableFuture<Boolean> = SettableFuture.create<Boolean>().also {
        FutureUtils.chain(verifiableFuture, it, executorService)
    }
}
