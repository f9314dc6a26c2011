package com.ixtefen.app.outside

import android.content.Context
import com.ixtefen.data.bean.net.TrackingRecord

/**
 * The server-derived state of this install: the server (region) it is on, which drives the currency,
 * the withdraw ratio and limit, the session record and the consent mode. The login and config
 * responses fill it; the screens and the bridge read it.
 */
object AppEnvironment {
    @JvmField
    var serverAddress: String = ""

    @JvmField
    var ratio: Double = 0.0

    @JvmField
    var limit: Double = 0.0

    @JvmField
    var defaultCountryText: String = ""

    @JvmField
    var specialMode: Boolean = false

    @JvmField
    var durationMillis: Long = 0L

    /** The session record of the last login; storing it takes the server's values above from it. */
    var config: TrackingRecord? = null
        set(record) {
            field = record
            if (record == null) return
            serverAddress = record.key
            ratio = record.ratio
            limit = record.price
            defaultCountryText = record.label
            specialMode = record.success
            durationMillis = record.elapsed
        }

    fun getServerAddress(): String = serverAddress

    fun getLimit(): Double = limit

    fun isSpecialMode(): Boolean = specialMode

    fun getDurationMillis(): Long = durationMillis

    /** The server key as config items name it (matched case-blind). */
    fun getUpperCaseToken(): String = serverAddress.uppercase()

    /** The session record the last login stored, or a blank one before any login. */
    fun loadConfig(): TrackingRecord = config ?: TrackingRecord()

    /** The app's label as the launcher shows it. */
    fun getPackageLabel(context: Context?): String {
        if (context == null) return ""
        val info = context.applicationInfo ?: return ""
        return context.packageManager.getApplicationLabel(info).toString()
    }
}
