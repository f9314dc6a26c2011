/*
 * Fans video playback and lifecycle events out to every registered VideoTracker, turning repeated
 * player callbacks into tracking calls that fire at most once per ad where the event is one-shot.
 * Each listener method takes the same mutex, so flag checks, flag updates and the loop over
 * trackers run as one step and never interleave between coroutines. The boolean flags and the set
 * of reported seconds are the shared state that enforces the once-only rule.
 */
package com.draratix.android.sdk.tracking

import java.util.Collections
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class VideoTrackingDelegate : VideoTrackingListener {
    /**
     * Each flag flips to true the first time its event is forwarded and is never reset, so one
     * delegate instance covers one playback.
     */
    private var progressStarted: Boolean = false
    private var quartile25Sent: Boolean = false
    private var midpointSent: Boolean = false
    private var quartile75Sent: Boolean = false
    private var impressionSent: Boolean = false
    private var completeSent: Boolean = false
    private var closeSent: Boolean = false
    private var skipSent: Boolean = false
    private var viewSent: Boolean = false
    private var viewableSent: Boolean = false

    /**
     * Holding this lock across a check-then-set keeps two concurrent calls from both seeing a flag
     * as false and double-firing.
     */
    private val mutex = Mutex()

    private val trackers: MutableList<VideoTracker> = Collections.synchronizedList(mutableListOf())

    /**
     * Whole seconds already reported; seeking backward over a reported second does not report it
     * again.
     */
    private val reportedSeconds = Collections.synchronizedSet(mutableSetOf<Long>())

    override suspend fun onResume() = mutex.withLock {
        trackers.forEach { tracker ->
            tracker.onResume()
        }
    }

    override suspend fun onProgress(duration: Long, position: Long) = mutex.withLock {
        // A zero or negative duration skips all progress tracking, which also avoids dividing by
        // zero below.
        if (duration > 0) {
            // Integer division truncates, e.g. position 2999 ms gives second 2.
            val seconds = position / 1000
            val percentComplete = (position.toFloat() / duration.toFloat())
            if (!progressStarted) {
                progressStarted = true
                trackers.forEach { tracker ->
                    tracker.onStart()
                }
            }
            // Thresholds are strict and checked independently, so with duration 8000 a first call
            // at position 6500 (0.8125) fires progress, 25%, midpoint and 75% together, in that
            // order.
            if (!quartile25Sent && percentComplete > 0.25f) {
                quartile25Sent = true
                trackers.forEach { tracker ->
                    tracker.onFirstQuartile()
                }
            }
            if (!midpointSent && percentComplete > 0.5f) {
                midpointSent = true
                trackers.forEach { tracker ->
                    tracker.onMidPoint()
                }
            }
            if (!quartile75Sent && percentComplete > 0.75f) {
                quartile75Sent = true
                trackers.forEach { tracker ->
                    tracker.onThirdQuartile()
                }
            }
            if (seconds !in reportedSeconds) {
                reportedSeconds += seconds
                trackers.forEach { tracker ->
                    tracker.onSecondElapsed(seconds)
                }
            }
        }
    }

    override suspend fun onPause() = mutex.withLock {
        trackers.forEach { tracker ->
            tracker.onPause()
        }
    }

    override suspend fun onComplete() = mutex.withLock {
        if (!completeSent) {
            completeSent = true
            trackers.forEach { tracker ->
                tracker.onComplete()
            }
        }
    }

    override suspend fun onClick() = mutex.withLock {
        // Unlike the one-shot events, resume, pause and click are forwarded on every call.
        trackers.forEach { tracker ->
            tracker.onClick()
        }
    }

    override suspend fun onClose() = mutex.withLock {
        if (!closeSent) {
            closeSent = true
            trackers.forEach { tracker ->
                tracker.onClose()
            }
        }
    }

    override suspend fun onSkip() = mutex.withLock {
        if (!skipSent) {
            skipSent = true
            trackers.forEach { tracker ->
                tracker.onSkip()
            }
        }
    }

    override suspend fun onImpression() = mutex.withLock {
        if (!impressionSent) {
            impressionSent = true
            trackers.forEach { tracker ->
                tracker.onImpression()
            }
        }
    }

    override suspend fun onView() = mutex.withLock {
        if (!viewSent) {
            viewSent = true
            trackers.forEach { tracker ->
                tracker.onView()
            }
        }
    }

    override suspend fun onViewable() = mutex.withLock {
        if (!viewableSent) {
            viewableSent = true
            trackers.forEach { tracker ->
                tracker.onViewable()
            }
        }
    }

    override suspend fun onNonViewable() = mutex.withLock {
        // Shares viewableSent with onViewable, so only whichever of viewable or non-viewable
        // arrives first reaches the trackers.
        if (!viewableSent) {
            viewableSent = true
            trackers.forEach { tracker ->
                tracker.onNonViewable()
            }
        }
    }

    /**
     * Add a tracker to be notified of playback and lifecycle events
     */
    override suspend fun addTracker(tracker: VideoTracker) = mutex.withLock {
        // A tracker added after a one-shot event has fired never receives that event.
        trackers += tracker
    }
}
