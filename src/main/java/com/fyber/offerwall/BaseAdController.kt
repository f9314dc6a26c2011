/*
 * Keeps a placement's readiness and notifies java.util.Observable observers when it changes, and
 * posts fetch outcomes to the EventBus main-thread handler. Each message uses its own code: 9
 * carries a FetchFailure, 11 an error string and 16 a network status update. Each message object
 * pairs the placement's instanceId with its payload. updateReadyState runs once during
 * construction and can be called again to re-check the adapter.
 */
package com.fyber.offerwall

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable

open class BaseAdController(
    @JvmField val placementData: PlacementMetadata,
    @JvmField val availability: AdManager
) : Observable() {

    companion object {
        val logger = WorkerPool.getExecutor()

        @JvmStatic
        fun postAdEvent(status: WaterfallMediation.NetworkStatus, placementData: PlacementMetadata) {
            // The event and message are built only when something listens for code 16, so with no
            // receivers the call does nothing.
            if (EventBus.hasReceivers(16)) {
                val event = WaterfallMediation.StatusEvent(
                    status,
                    placementData.networkName,
                    placementData.instanceId,
                )
                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                val message: Message = eventBusMainThread.obtainMessage(16)
                message.obj = event
                eventBusMainThread.sendMessage(message)
            }
        }
    }

    @JvmField
    var wasReady = false
    @JvmField
    var isReady = false

    init {
        // isReady starts false, so a ready placement flips it here, but no observer can have been
        // added yet during construction.
        updateReadyState()
    }

    fun updateReadyState() {
        val previouslyReady = isReady

        val adType = placementData.type
        isReady =
            if (adType == Constants.AdType.BANNER) // Banners are always ready
                true
            else
                availability.adapter.isReady(adType, placementData.instanceId)

        // Observable ignores notifyObservers unless setChanged was called first, and observers
        // hear only real transitions: false to true or true to false, never a repeat of the same
        // value.
        if (isReady != previouslyReady) {
            setChanged()
            super.notifyObservers()
        }
    }

    /**
     * This variant always marks the object changed, so every explicit call notifies observers even
     * when readiness did not change.
     */
    final override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }

    fun postFetchFailure(fetchFailure: FetchFailure) {
        val eventBusMainThread: Handler = EventBus.eventBusMainThread
        val message: Message = eventBusMainThread.obtainMessage(9)
        message.obj = Pair(placementData.instanceId, fetchFailure)
        eventBusMainThread.sendMessage(message)
    }

    fun postFetchError(errorString: String?) {
        // Use a generic failure string when there is none that explains the failure
        val failureString =
            if (TextUtils.isEmpty(errorString)) "Unknown error" else errorString!!

        val eventBusMainThread: Handler = EventBus.eventBusMainThread
        val message: Message = eventBusMainThread.obtainMessage(11)
        message.obj = Pair(placementData.instanceId, failureString)
        eventBusMainThread.sendMessage(message)
    }
}
