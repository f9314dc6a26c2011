/* Stand-in for the FairBid SDK's user session tracker: the sessions of this app run (a new one
 * starts when the app comes back after the background timeout), each with its start, its time in
 * the foreground and the auctions, impressions, clicks and completions counted in it. */
package com.fyber.fairbid.sdk.session

import com.fyber.fairbid.internal.Constants
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class UserSessionTracker {
    /** One user session. */
    class Session(val startedAt: Long) {
        val id: String = UUID.randomUUID().toString()

        @Volatile
        var backgroundAt: Long = -1L
        @Volatile
        var auctions: Int = 0
        @Volatile
        var completions: Int = 0
        private val impressions = HashMap<Constants.AdType, Int>()
        private val clicks = HashMap<Constants.AdType, Int>()

        /** Seconds since the session started. */
        fun getAge(now: Long): Long = (now - startedAt) / 1000

        /** Seconds the session lasted: until it went to the background, or until now. */
        val duration: Long
            get() = ((if (backgroundAt > 0) backgroundAt else System.currentTimeMillis()) - startedAt) / 1000

        @Synchronized
        fun impressionsFor(adType: Constants.AdType): Int = impressions[adType] ?: 0

        @Synchronized
        fun clicksFor(adType: Constants.AdType): Int = clicks[adType] ?: 0
    }

    private val sessions = CopyOnWriteArrayList<Session>().apply { add(Session(System.currentTimeMillis())) }

    /** Every session of this run, the first one first. */
    val allSessions: List<Session>
        get() = sessions.toList()

    val currentSession: Session
        get() = sessions.last()

    /** Starts a new session. */
    fun start() {
        sessions.add(Session(System.currentTimeMillis()))
    }

    /** The app went to the background: the current session's time stops there. */
    fun trackBackground() {
        currentSession.backgroundAt = System.currentTimeMillis()
    }

    /** An auction ran in the current session. */
    fun trackAuction() {
        currentSession.auctions++
    }
}
