/*
 * Keeps one expiration wrapper per AuctionData in activeTimers, creating it on first request only
 * while the data still has time left, and gives each new wrapper a ListenerUnregistrar that holds
 * this scheduler and the key.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Utils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class ExpirationScheduler(
    executorService: ScheduledThreadPoolExecutor,
    val clockHelper: Utils.ClockHelper,
) {

    val scheduler: ScheduledExecutorService = executorService

    val activeTimers = ConcurrentHashMap<AuctionData, ExpirableObjectWrapper>()

    /**
     * An existing wrapper is returned as it is; otherwise a time left of 0 creates nothing and
     * returns null, while a time left of 5 creates, stores and returns a new wrapper that the next
     * call returns again.
     */
    fun getOrCreateTimer(expirable: AuctionData): ExpirableObjectWrapper? =
        activeTimers[expirable] ?: expirable.expirationTime().takeIf { timeLeft ->
            timeLeft > 0
        }?.let { timeLeft ->
            ExpirableObjectWrapper(
                expirable,
                clockHelper,
                scheduler
            ).apply {
                activeTimers[expirable] = this
                addListener(ListenerUnregistrar(this@ExpirationScheduler, expirable))
            }
        }
}
