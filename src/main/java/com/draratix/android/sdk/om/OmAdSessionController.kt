/*
 * Defines the contract for holding an Open Measurement ad session, with default methods that act
 * directly on the object exposed through adSession. Implementers supply adSession, startSession
 * and clearAdSession. The default methods cast adSession to l and do nothing when it is null or
 * its g_3 is already true. finishSession sets g_3 and removes the session from the shared registry
 * at b.a_2.c. When it was the last active entry, it also resets shared tracking state before
 * calling clearAdSession. The expected order of calls is startSession, then view and obstruction
 * registration, then finishSession.
 */
package com.draratix.android.sdk.om

import android.view.View
import com.draratix.android.sdk.tracking.VideoTracker
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.b_2
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.l
import com.iab.omid.library.jungroup.d.d
import org.json.JSONException
import java.util.Collections

/**
 * Controls the Open Measurement ad session
 */
internal interface OmAdSessionController {

    /**
     * The ad session reference that is used for querying methods
     */
    val adSession: b_2?

    /**
     * Starts the ad session
     */
    @Throws(JSONException::class)
    fun startSession(adView: View)

    /**
     * Creates a media tracker
     */
    fun createMediaTracker(volume: Float): VideoTracker = DefaultMediaTracker()

    /**
     * Finishes the ad session
     */
    fun finishSession() {
        // The cast assumes any non-null adSession is an l. With a null session the block is
        // skipped and only the stored reference is cleared.
        val session = adSession as l?
        if (session != null && !session.g_3) {
            session.d.clear()
            if (!session.g_3) {
                session.c.clear()
            }
            // Setting g_3 before the registry work means a repeated finishSession call skips this
            // block and only clears the reference.
            session.g_3 = true
            com.iab.omid.library.jungroup.b.f.a(session.e_3.c(), "finishSession")
            val registry = com.iab.omid.library.jungroup.b.a_2.c
            // This is read before removal so that the teardown below runs only when registry.b
            // goes from non-empty to empty. For example, a size of 1 before and 0 after triggers
            // it, while a size of 0 before does not.
            val hadActiveSessions = registry.b.size > 0
            registry.a.remove(session)
            registry.b.remove(session)
            // Once the last active session is gone, the shared tracking state is torn down.
            if (hadActiveSessions && registry.b.size <= 0) {
                val manager = com.iab.omid.library.jungroup.b.g.a()
                val walker = com.iab.omid.library.jungroup.walking.b_2.h
                val handler = com.iab.omid.library.jungroup.walking.b_2.j
                if (handler != null) {
                    // The pending callback l is removed and j is set to null; j is checked first
                    // because it may already be null.
                    handler.removeCallbacks(com.iab.omid.library.jungroup.walking.b_2.l)
                    com.iab.omid.library.jungroup.walking.b_2.j = null
                }
                walker.a.clear()
                com.iab.omid.library.jungroup.walking.b_2.i.post(com.iab.omid.library.jungroup.walking.a_2(walker))
                val state = com.iab.omid.library.jungroup.b.b_2.d
                state.a = false
                state.b = false
                state.c = null
                val observer = manager.d
                // The manager's content observer is unregistered only here, when no active session
                // remains.
                observer.a.contentResolver.unregisterContentObserver(observer)
            }
            // This runs for every finished session, not only the last one, and afterwards e_3 is
            // null.
            session.e_3.b()
            session.e_3 = null
        }
        // This runs whether or not the block above did any work.
        clearAdSession()
    }

    /**
     * Removes a friendly obstruction
     */
    fun removeFriendlyObstruction(friendlyObstruction: View) {
        try {
            val session = adSession as l?
            if (session != null && !session.g_3) {
                // A linear scan of session.c looks for the entry whose a.get() returns this exact
                // view instance. Because === compares identity, a different view object never
                // matches.
                val iterator = session.c.iterator()
                var obstruction: com.iab.omid.library.jungroup.b.c? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as com.iab.omid.library.jungroup.b.c
                    if (candidate.a.get() === friendlyObstruction) {
                        obstruction = candidate
                        break
                    }
                }
                // Only the first match is removed. A view that was never registered leaves
                // session.c unchanged.
                if (obstruction != null) {
                    session.c.remove(obstruction)
                }
            }
        } catch (exception: IllegalArgumentException) {
            // A failed removal is only logged and does not reach the caller.
            DraraTixLog.e("Error removing registered obstruction with error msg - ${exception.localizedMessage}")
        }
    }

    /**
     * Adds a friendly obstruction
     */
    fun addFriendlyObstruction(friendlyObstruction: View, purpose: g) {
        try {
            // With a null adSession this does nothing. Any IllegalArgumentException from a is
            // logged instead of propagating.
            adSession?.a(friendlyObstruction, purpose)
        } catch (exception: IllegalArgumentException) {
            DraraTixLog.e("Error registering obstruction with error msg - ${exception.localizedMessage}")
        }
    }

    /**
     * Clears all friendly obstructions
     */
    fun clearFriendlyObstructions() {
        val session = adSession as l?
        if (session != null && !session.g_3) {
            // Empties session.c in one step, unlike removeFriendlyObstruction which removes a
            // single entry. Nothing happens once g_3 is set.
            session.c.clear()
        }
    }

    /**
     * Clears stored ad session reference. This does NOT finish the session.
     */
    fun clearAdSession()

    /**
     * Registers the view that displays the ad
     */
    fun registerAdView(adView: View) {
        val session = adSession as l?
        if (session != null && !session.g_3) {
            d.a("AdView is null", adView)
            // Registering the same view again is skipped entirely, so a, e_3.d() and the scan
            // below do not repeat.
            if (session.d.get() !== adView) {
                session.a(adView)
                session.e_3.d()
                val sessions = Collections.unmodifiableCollection(com.iab.omid.library.jungroup.b.a_2.c.a)
                if (sessions != null && !sessions.isEmpty()) {
                    // A view can only belong to one session, so other sessions drop it.
                    for (otherSession in sessions) {
                        otherSession as l
                        // For example, if session X holds this WebView and session Y now registers
                        // it, X's d is cleared while Y's stays set.
                        if (otherSession !== session && otherSession.d.get() === adView) {
                            otherSession.d.clear()
                        }
                    }
                }
            }
        }
    }

    /**
     * A basic tracker that does nothing.
     * @suppress
     */
    class DefaultMediaTracker : VideoTracker
}
