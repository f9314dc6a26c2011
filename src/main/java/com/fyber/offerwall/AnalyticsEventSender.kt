/*
 * Drops events that remote flags disable and offers the rest to QueuingEventSender's queue. The
 * queue and the idle flag are shared with QueuingEventSender, and a send starts here only when
 * that sender is idle.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger

/**
 * Queues analytics events for sending if they are enabled by remote configuration.
 */
class AnalyticsEventSender(
    val queuingEventSender: QueuingEventSender,
    val analyticsEventConfiguration: AnalyticsEventConfiguration
) {

    fun send(event: AnalyticsEvent, needToStopProcess: Boolean) {
        val eventId = event.type.code
        // Both the global "enabled" key and the key named by the event id must be true, and a
        // missing key counts as true. For example, if "enabled" is unset and "42" is false, event
        // 42 is dropped.
        val isEventEnabled =
            analyticsEventConfiguration.get(
                "enabled",
                /* defaultResult = */
                true
            ) && analyticsEventConfiguration.get(
                eventId.toString(),
                /* defaultResult = */
                true
            )

        if (isEventEnabled) {
            // offer returns false when the queue refuses the event, which leads to the discard
            // branch.
            if (queuingEventSender.eventQueue.offer(event)) {
                Logger.debug("[QueuingEventSender] The event " + event.type.code + " has been queued successfully")
                // Only the caller that flips the idle flag starts sending the next queued event
                if (queuingEventSender.idle.compareAndSet(true, false)) {
                    val nextEvent = queuingEventSender.eventQueue.poll()
                    if (nextEvent != null) {
                        Logger.debug("[QueuingEventSender] The event " + nextEvent.type.code + " will now be sent")
                        queuingEventSender.sendEvent(nextEvent, needToStopProcess)
                    } else {
                        // If the queue is already empty, the flag goes back to idle so a later
                        // send can start sending again.
                        queuingEventSender.idle.compareAndSet(false, true)
                    }
                }
            } else {
                Logger.debug(
                    "[QueuingEventSender] Discarding event " + event.type.code +
                        " - the queue has reached its maximum size of 10000"
                )
            }
        } else {
            Logger.format("Event %d is not being sent - disabled by remote configuration.", event.type.code)
        }
    }
}
