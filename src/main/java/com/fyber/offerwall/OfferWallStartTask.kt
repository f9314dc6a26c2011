/*
 * Specialises the advertising ID task for offer wall starts, letting the start options switch the
 * lookup off.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class OfferWallStartTask(
    contextReference: ContextReference,
    activityProvider: ContextReference,
    offerWallStartOptions: OfferWallStartOptions,
    fairBidStartOptions: StartOptions,
    callable: Callable<*>
) : IdUtils(
    contextReference,
    activityProvider,
    fairBidStartOptions,
    callable
) {
    private val startOptions: OfferWallStartOptions = offerWallStartOptions

    override fun getTimingResult(timeoutInMillis: Long): TimingSource.TimingResult? {
        if (startOptions.isAdvertisingIdDisabled) {
            return null
        }
        // Waits up to the timeout for the pending result; a timeout or other failure is only
        // logged and the last cached result is returned, while a missing future caches and returns
        // null.
        kotlin.runCatching {
            pendingFuture?.get(timeoutInMillis, TimeUnit.MILLISECONDS)
        }.onSuccess {
            cachedTimingResult = it
        }.onFailure {
            Logger.trace(it)
        }
        return cachedTimingResult
    }

}
