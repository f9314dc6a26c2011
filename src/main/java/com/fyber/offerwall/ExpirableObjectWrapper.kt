/*
 * Tracks an ExpirableAuctionData and tells registered ExpirationListeners whether its expiration
 * was reached or cancelled. The constructor derives expirationFuture from a local future that is
 * never set, the executor and a millisecond delay, then registers onExpirationComplete on it. When
 * that future completes, the wrapped object gets onExpirationEnded, and pending listeners are
 * notified once and then cleared. Listeners added after completion are answered at once from the
 * finished future.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ExpirableObjectWrapper(
    expirable: ExpirableAuctionData,
    val clockHelper: Utils.ClockHelper,
    executorService: ScheduledExecutorService
) {

    val expirable: Expirable = expirable
    val listeners = ArrayList<ExpirationListener>()
    val expirationFuture: SettableFuture<Void>

    init {
        val foreverFuture = SettableFuture.create<Void>()
        // The delay is expiresAt() minus the clock's current time. For example, 10000 minus 4000 gives 6000
        // ms.
        expirationFuture = FutureUtils.withTimeout(
            foreverFuture,
            executorService,
            expirable.expiresAt() - clockHelper.currentTimeMillis,
            TimeUnit.MILLISECONDS
        )
        expirationFuture.addListener(
            SettableFuture.Listener<Void> { voidResult, throwable -> onExpirationComplete(voidResult, throwable) },
            executorService
        )
    }

    private fun onExpirationComplete(voidResult: Void?, throwable: Throwable?) {
        // The outcome counts as expiry only when the throwable is the timeout; anything
        // else is handled as a cancellation.
        val isExpired = FutureUtils.isTimeout(throwable)

        if (isExpired) {
            expirable.onExpirationEnded()
            Logger.debug(
                "ExpirableObjectWrapper - AuctionData - Expiration reached - started at " +
                        "${expirable.startedAt().formatTimestamp()} for ${expirable.duration().formatTimestamp()}"
            )
        } else {
            // Logged remaining time, for example expiresAt 10000 and a current time of 7000 give
            // 3000 ms left.
            val remainingTime = expirable.expiresAt() - System.currentTimeMillis()
            expirable.onExpirationEnded()
            Logger.debug(
                "ExpirableObjectWrapper - AuctionData - Canceling the expiration - started at " +
                        "${expirable.startedAt().formatTimestamp()} for ${expirable.duration().formatTimestamp()}, " +
                        "remaining time ${remainingTime.formatTimestamp()} "

            )
        }

        // The list is copied before it is cleared, so each pending listener is notified exactly
        // once and clearing does not disturb the iteration.
        var listeners = synchronized(this.listeners) {
            val copy = this.listeners.toList()
            this.listeners.clear()
            copy
        }
        listeners.forEach {
            if (isExpired) {
                it.onExpired()
            } else {
                it.onCanceled()
            }
        }
    }

    fun addListener(listener: ExpirationListener) {
        // A normal get() means the expiration was cancelled. A thrown failure is classified as
        // timeout or not, the same way as in onExpirationComplete.
        synchronized(listeners) {
            if (expirationFuture.isDone) {
                runCatching {
                    expirationFuture.get()
                    listener.onCanceled()
                }.exceptionOrNull()?.run {
                    if (FutureUtils.isTimeout(this)) {
                        listener.onExpired()
                    } else {
                        listener.onCanceled()
                    }
                }
            } else {
                listeners += listener
            }
        }
    }

    interface ExpirationListener {
        fun onExpired()
        fun onCanceled()
    }
}
