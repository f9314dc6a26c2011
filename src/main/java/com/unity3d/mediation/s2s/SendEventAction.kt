/*
 * Packages one S2S event as a callback-taking request, so RetryManager can run it again on every
 * retry.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.s2s.v1.proto.S2SEvents.S2SEvent
import com.unity3d.mediation.tracking.Tracker.TrackingCallback
import com.unity3d.mediation.tracking.TrackingService

class SendEventAction(
    private val service: S2SServiceImpl,
    private val event: S2SEvent,
    private val tag: String,
): (TrackingCallback) -> Unit {
    /**
     * httpClient must be a TrackingService, or this cast throws ClassCastException. The event is
     * serialized again on every invocation.
     */
    override fun invoke(callback: TrackingCallback) {
        (service.httpClient as TrackingService).send(
            event.toByteArray(),
            tag,
            callback
        )
    }
}
