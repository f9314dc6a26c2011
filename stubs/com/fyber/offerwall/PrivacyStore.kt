/* Stand-in for the FairBid SDK's privacy store: the consent flags the app handed to the SDK (kept in
 * the SDK's preferences) and the IAB strings consent tools write to the default preferences. */
package com.fyber.offerwall

import android.content.Context
import android.content.SharedPreferences

class PrivacyStore(context: Context) {
    private val appContext = context.applicationContext

    /** The SDK's own preferences, where the app's consent is kept. */
    val privacyPreferences: SharedPreferences =
        appContext.getSharedPreferences(SdkBootstrap.PREFERENCES, Context.MODE_PRIVATE)

    /** The app's default preferences, where consent tools write the IAB strings. */
    val defaultPreferences: SharedPreferences =
        appContext.getSharedPreferences(appContext.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The stored GDPR consent, or null when none was given. */
    fun readGdprConsent(): Int? = readInt(SdkBootstrap.KEY_GDPR_CONSENT)

    /** The stored LGPD consent, or null when none was given. */
    fun readLgpdConsent(): Int? = readInt(KEY_LGPD_CONSENT)

    private fun readInt(key: String): Int? =
        if (privacyPreferences.contains(key)) privacyPreferences.getInt(key, -1) else null

    companion object {
        const val KEY_LGPD_CONSENT = "lgpd_consent"

        /** 1 for consent given, 0 for consent refused, -1 when unknown. */
        @JvmStatic
        fun parseConsent(consent: Int?): Int = when (consent) {
            1 -> 1
            0 -> 0
            else -> -1
        }
    }
}
