/* Stand-in for the FairBid SDK's crash report store: the last crash event is kept in the SDK's
 * preferences until it has been sent, so a crash before the SDK started is not lost. */
package com.fyber.offerwall

import android.content.Context

class CrashReportUtils(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("fairbid_crash_report", Context.MODE_PRIVATE)

    /** Keeps the crash event's data until clear() says it was sent. */
    fun send(event: AnalyticsEvent) {
        preferences.edit().putString(KEY_CRASH, AdapterReportUtils.toJsonObject(event.data).toString()).apply()
    }

    fun clear() {
        preferences.edit().remove(KEY_CRASH).apply()
    }

    private companion object {
        const val KEY_CRASH = "last_crash"
    }
}
