/* Stand-in for the FairBid SDK's bridge to the exchange (marketplace) SDK: the device, app and
 * network facts an exchange auction request carries, read from the device. The exchange SDK is not
 * in this app, so it reports no supported APIs, protocols, mimes or ad types. */
package com.fyber.fairbid.sdk.mediation.adapter.marketplace

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import org.json.JSONObject
import java.util.Locale

class MarketplaceBridge(private val context: Context) {
    /** The device's own HTTP user agent. */
    val userAgent: String?
        get() = System.getProperty("http.agent")

    /** The facts for an auction of the placement (they are the same for every placement). */
    operator fun get(placementId: String): MarketplaceBridgeData {
        val metrics = context.resources.displayMetrics
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator = telephony?.networkOperator?.takeIf { it.length > 3 }
        val appVersion = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        return MarketplaceBridgeData(
            bundleId = context.packageName,
            appVersion = appVersion,
            width = metrics.widthPixels,
            height = metrics.heightPixels,
            language = Locale.getDefault().language,
            inputLanguages = listOf(Locale.getDefault().toLanguageTag()),
            deviceModel = Build.MODEL,
            mobileCountryCode = operator?.substring(0, 3),
            mobileNetworkCode = operator?.substring(3),
            carrier = telephony?.networkOperatorName?.takeIf { it.isNotEmpty() },
        )
    }
}

/** One auction's device, app, network and location facts; null where the device tells nothing. */
data class MarketplaceBridgeData(
    val bundleId: String,
    val appVersion: String?,
    val width: Int?,
    val height: Int?,
    val language: String?,
    val inputLanguages: List<String>?,
    val deviceModel: String?,
    val mobileCountryCode: String?,
    val mobileNetworkCode: String?,
    val carrier: String?,
    val network: String? = null,
    val latitudeLongitude: String? = null,
    val verticalAccuracy: Float? = null,
    val horizontalAccuracy: Float? = null,
    val timeAccuracy: Long? = null,
    val isDoNotTrackEnabled: Boolean = false,
    val supportedApis: List<Int>? = null,
    val supportedProtocols: List<Int>? = null,
    val supportedMimes: List<String>? = null,
    val supportedTypesBitwise: Int = 0,
    val marketplaceEntry: JSONObject? = null,
)
