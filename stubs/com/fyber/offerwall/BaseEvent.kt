/* Stand-in for the FairBid SDK's event header: when an event happened and the ids of the module
 * (FairBid or the Offer Wall) it belongs to, which every event of that module is sent with. */
package com.fyber.offerwall

import android.content.Context
import android.net.ConnectivityManager

sealed class BaseEvent(
    val code: Int,
    val timestamp: Long,
    val priority: Int,
    val trackingId: String,
    val connectionType: String,
) : MapConvertible {
    override fun toMap(): Map<String, *> = mapOf(
        "event_timestamp" to timestamp,
        "tracking_id" to trackingId,
        "connection_type" to connectionType,
    )
}

/** The header of a FairBid event. */
class FairBidEvent(
    code: Int,
    timestamp: Long,
    priority: Int,
    private val dataHolder: DataHolder,
    trackingId: String,
    connectionType: String,
    private val sessionId: String,
) : BaseEvent(code, timestamp, priority, trackingId, connectionType) {
    override fun toMap(): Map<String, *> = super.toMap() + mapOf(
        "module" to "FairBid",
        "session_id" to sessionId,
        "soomla_integrated" to dataHolder.isSoomlaIntegrated,
    )
}

/** The header of an Offer Wall event. */
class OfferWallEvent(
    code: Int,
    timestamp: Long,
    priority: Int,
    private val sessionId: String,
    trackingId: String,
    connectionType: String,
    private val installId: String,
) : BaseEvent(code, timestamp, priority, trackingId, connectionType) {
    override fun toMap(): Map<String, *> = super.toMap() + mapOf(
        "module" to "Offer Wall",
        "session_id" to sessionId,
        "install_id" to installId,
    )
}

/** "wifi", "cellular" or "none", from the active network. */
@Suppress("DEPRECATION")
fun connectionType(context: Context): String {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val network = connectivity?.activeNetworkInfo
    return when {
        network == null || !network.isConnected -> "none"
        network.type == ConnectivityManager.TYPE_WIFI -> "wifi"
        else -> "cellular"
    }
}
