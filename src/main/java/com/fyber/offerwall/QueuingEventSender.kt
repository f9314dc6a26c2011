/*
 * Sends analytics events through the wrapped sender, wrapping each send in a retrying task. When a
 * send finishes, its callback polls a bounded backlog and sends the next event, so queued events
 * go out one after another. When the backlog is empty, the sender is flagged idle. Deferred sends
 * are tied to the activity provider's pause signal.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A QueuingEventSender, wrapping a regular [EventSender].
 */
class QueuingEventSender(
    private val sender: EventSender,
    private val ioExecutor: ScheduledThreadPoolExecutor,
    private val foregroundRunnableFactory: PauseAwareRunnable.Dependencies
) {
    private companion object {
        const val MAX_BACKLOG_SIZE = 10000
    }

    /**
     * Holds at most MAX_BACKLOG_SIZE events waiting to be sent.
     */
    internal val eventQueue = ArrayBlockingQueue<AnalyticsEvent>(MAX_BACKLOG_SIZE)
    internal val idle = AtomicBoolean(false)

    internal fun sendEvent(e: AnalyticsEvent, now: Boolean = false) {
        val handler = ResponseHandler(e.type.code)

        // An immediate send runs as a plain Runnable, while any other send is wrapped in a
        // PauseAwareRunnable bound to the pause signal and the io executor.
        val task = if (now) {
            Runnable {
                sender.send(e, handler)
            }
        } else {
            createTask {
                sender.send(e, handler)
            }
        }

        // Once this event is done, the next queued event (if any) is sent
        val retryingTask = RetryingTask(task, ioExecutor) {
            val queuedEvent = eventQueue.poll()
            if (null != queuedEvent) {
                Logger.debug("[QueuingEventSender] The event ${queuedEvent.type.code} will now be sent")
                // Queued events go back through sendEvent with now defaulting to false, so they
                // always take the pause-aware path.
                sendEvent(queuedEvent)
            } else {
                // The event queue is empty, so this sender can be considered idle
                idle.compareAndSet(false, true)
            }
        }

        // The retrying task is registered on the handler before the first attempt runs, so the
        // callback is already in place when the send starts.
        handler.callbacks.add(retryingTask)

        retryingTask.runNow()
    }

    private fun createTask(runnable: () -> Unit) = PauseAwareRunnable(Runnable { runnable() }, foregroundRunnableFactory.activityProvider.getPauseSignalSource(), ioExecutor)
}
