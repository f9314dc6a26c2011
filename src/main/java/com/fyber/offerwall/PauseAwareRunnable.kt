/*
 * Wraps a task so that it is handed to the executor only while the pause signal is not paused. If
 * the signal is paused, the hand-off waits for the next resume. run only decides when to submit,
 * and the task itself always runs on executor.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class PauseAwareRunnable(
    val task: Runnable,
    pauseSignalSource: ActivityPauseSignal,
    val executor: ExecutorService,
) : Runnable {

    class Dependencies(
        activityProvider: ContextReference,
        executor: ScheduledThreadPoolExecutor,
    ) {
        val activityProvider: ActivityProvider = activityProvider
        val executor: ExecutorService = executor
    }

    val pauseSignal: PauseSignal = pauseSignalSource

    override fun run() {
        if (!pauseSignal.paused.get()) {
            // release the execution
            executor.execute(task)
        } else {
            // pause until it's resumed and then release
            val listener = object : PauseSignal.SignalListener {
                override fun onResume(pauseSignal: PauseSignal) {
                    // Removing itself first makes the listener one-shot, so a later pause and
                    // resume does not submit the task again.
                    if (pauseSignal.listeners.remove(this)) {
                        executor.execute(task)
                    }
                }

                override fun onPause(pauseSignal: PauseSignal) {
                    // NOOP
                }
            }
            pauseSignal.listeners.add(listener)
            if (!pauseSignal.paused.get() && pauseSignal.listeners.remove(listener)) {
                executor.execute(task)
            }
        }
    }
}
