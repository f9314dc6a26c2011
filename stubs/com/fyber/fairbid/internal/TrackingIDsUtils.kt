/* Stand-in for the FairBid SDK's tracking ids: the install id (made once and kept in the module's
 * preferences), the id of this SDK session and the time the SDK was launched. */
package com.fyber.fairbid.internal

import android.content.Context
import java.util.UUID

open class TrackingIDsUtils(context: Context, preferencesName: String = "fairbid_tracking_ids") {
    private val preferences = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    /** When this SDK session was launched, in wall-clock milliseconds. */
    val launchTime: Long = System.currentTimeMillis()

    /** A new id for every launch of the SDK. */
    val sdkSessionId: String = UUID.randomUUID().toString()

    /** The id of this install: made on the first read and kept from then on. */
    val installId: String
        @Synchronized get() = preferences.getString(KEY_INSTALL_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_INSTALL_ID, it).apply() }

    /** The id the module's events are tracked under. */
    val trackingId: String
        get() = installId

    private companion object {
        const val KEY_INSTALL_ID = "install_id"
    }
}

/** The FairBid module's tracking ids. */
class FairBidTrackingIDsUtils(context: Context) : TrackingIDsUtils(context, "fairbid_tracking_ids")

/** The Offer Wall module's tracking ids, kept apart from FairBid's. */
class OfferWallTrackingIDsUtils(context: Context) : TrackingIDsUtils(context, "offerwall_tracking_ids")
