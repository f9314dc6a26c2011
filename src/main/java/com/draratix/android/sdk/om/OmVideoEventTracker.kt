/*
 * Forwards video playback callbacks from VideoTracker to an Open Measurement media events object,
 * logging each one at debug level first. Start and click call methods on mediaEvents directly, and
 * start passes the volume fixed at construction. The quartile, pause, resume, complete and skip
 * callbacks first pass mediaEvents.a to d.a. They then send a fixed event name through its e_3.
 * Each exception type caught here is logged rather than thrown, so a tracking failure does not
 * reach the caller of these suspend functions.
 */
package com.draratix.android.sdk.om

import com.draratix.android.sdk.tracking.VideoTracker
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.media.b_2
import com.iab.omid.library.jungroup.d.d

/**
 * [VideoTracker] that delegates relevant events to an Open Measurement media events object.
 */
internal class OmVideoEventTracker(
    private val mediaEvents: b_2,
    private val volume: Float
) : VideoTracker {

    /**
     * The volume from the constructor is used only here. Both argument and state exceptions are
     * caught.
     */
    override suspend fun onStart() {
        DraraTixLog.d("onStart")

        try {
            mediaEvents.a(volume)
        } catch (illegalArgumentException: IllegalArgumentException) {
            DraraTixLog.e("Error notifying video start with error msg - ${illegalArgumentException.localizedMessage}")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video start with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onFirstQuartile() {
        DraraTixLog.d("onFirstQuartile")

        try {
            // Each milestone follows the same two steps, d.a and then e_3.a with a literal name.
            // Only IllegalStateException is caught, so other exceptions reach the caller.
            d.a(mediaEvents.a)
            mediaEvents.a.e_3.a("firstQuartile")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video firstQuartile with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onClick() {
        DraraTixLog.d("onClick")

        try {
            // The no-argument a is called here, and the log text labels this event
            // adUserInteraction.
            mediaEvents.a()
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - ${ise.localizedMessage}")
        } catch (illegalArgumentException: IllegalArgumentException) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - ${illegalArgumentException.localizedMessage}")  // ktlint-disable max-line-length
        }
    }

    override suspend fun onPause() {
        DraraTixLog.d("onPause")

        try {
            d.a(mediaEvents.a)
            // The event name is pause. It follows the same pattern as the quartile callbacks.
            mediaEvents.a.e_3.a("pause")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video pause with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onResume() {
        DraraTixLog.d("onResume")

        try {
            d.a(mediaEvents.a)
            // Resume differs from pause only in the event name it sends.
            mediaEvents.a.e_3.a("resume")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video resume with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onMidPoint() {
        DraraTixLog.d("onMidPoint")

        try {
            d.a(mediaEvents.a)
            // No callback checks the order of milestones, so midpoint is sent whenever this is
            // called.
            mediaEvents.a.e_3.a("midpoint")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video midpoint with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onThirdQuartile() {
        DraraTixLog.d("onThirdQuartile")

        try {
            d.a(mediaEvents.a)
            // The third quartile uses the name thirdQuartile, in the same camel case as
            // firstQuartile.
            mediaEvents.a.e_3.a("thirdQuartile")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video thirdQuartile with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onComplete() {
        DraraTixLog.d("onComplete")

        try {
            d.a(mediaEvents.a)
            // The event name is complete, sent the same way as the quartiles.
            mediaEvents.a.e_3.a("complete")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video complete with error msg - ${ise.localizedMessage}")
        }
    }

    override suspend fun onSkip() {
        DraraTixLog.d("onSkip")

        try {
            d.a(mediaEvents.a)
            // The name sent is skipped, not skip.
            mediaEvents.a.e_3.a("skipped")
        } catch (ise: IllegalStateException) {
            DraraTixLog.e("Error notifying video skipped with error msg - ${ise.localizedMessage}")
        }
    }
}
