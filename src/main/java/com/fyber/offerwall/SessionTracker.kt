/*
 * Turns pause signals into user-session analytics. onPause records background time and sends a
 * background event at once on the calling thread. onResume measures the time spent paused and
 * waits for the configuration to load. Then, on the mediation executor, it reports the user
 * identity and either starts a new session or reports a return to the foreground.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo

internal class SessionTracker(
    val mediationManager: MediationManager
) : PauseSignal.PauseListener {

    override fun onResume(pauseSignal: PauseSignal) {
        // Seconds spent in the background
        val duration = pauseSignal.run {
            // If the signal still reads as paused, the current time is used instead of the resume time;
            // for example, pausedAt 1,000 and a resume at 61,500 give 60 by integer division.
            val t0 = if (paused.get()) System.currentTimeMillis() else lastChangedAt
            (t0 - pausedAt) / 1000
        }
        val config = mediationManager.dependencies.mediationConfig
        config.loadedFuture.addListener(
            {
                UserIdentityReporter.sendIdentity(
                    config.reportActiveUserUrl,
                    mediationManager.executorService,
                    mediationManager.dependencies.idUtils
                )
                // Only a strictly longer gap starts a new session: with a timeout of 30, a gap of
                // 31 seconds starts one, while 30 seconds sends the foreground event.
                if (duration > config.sessionBackgroundTimeout) {
                    mediationManager.userSessionTracker.start()
                    val analyticsReporter = mediationManager.analyticsReporter
                    val rawUserId = UserInfo.getRawUserId()
                    val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.NEW_USER_SESSION)
                    event.params.put("user_id", rawUserId)
                    analyticsReporter.blockingEventSender.send(event, false)
                } else {
                    val analyticsReporter = mediationManager.analyticsReporter
                    val rawUserId = UserInfo.getRawUserId()
                    val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.USER_SESSION_IN_FOREGROUND)
                    event.params.put("user_id", rawUserId)
                    analyticsReporter.blockingEventSender.send(event, false)
                }
            },
            mediationManager.executorService
        )
    }

    override fun onPause(pauseSignal: PauseSignal) {
        mediationManager.userSessionTracker.trackBackground()
        val analyticsReporter = mediationManager.analyticsReporter
        val rawUserId = UserInfo.getRawUserId()
        val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.USER_SESSION_IN_BACKGROUND)
        event.params.put("user_id", rawUserId)
        analyticsReporter.blockingEventSender.send(event, true)
    }
}
