/*
 * Builds the device and app parameter map sent with Offer Wall requests. It reads the start
 * options, app and build data, screen type and optional identifiers. Optional values (Amazon id,
 * language, user id, advertising id, app set id and scope) are only added when present, so their
 * keys may be absent.
 */
package com.fyber.offerwall

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import java.util.HashMap
import java.util.Locale

internal class DeviceInfoProvider(
    context: Context,
    private val idUtils: OfferWallStartTask,
    private val screenUtils: ScreenUtils,
    private val trackingIdsUtils: TrackingIDsUtils,
    private val genericUtils: Utils,
    private val startOptions: OfferWallStartOptions
) : RequestParamsProvider {
    private val appContext: Context = context.applicationContext

    /**
     * A new HashMap is built on each read, so callers can change it without affecting later reads,
     * and each read repeats the identifier waits.
     */
    override fun requestParams(): MutableMap<String, Any?> {
        val deviceInfo = HashMap<String, Any?>()
        // The amazon_device_id key is added only on Amazon devices.
        if (genericUtils.isRunningOnAmazonDevice) {
            deviceInfo["amazon_device_id"] = idUtils.amazonDeviceId.value
        }
        deviceInfo["module"] = "Offer Wall"
        deviceInfo["auto_requesting_enabled"] = false
        deviceInfo["app_id"] = startOptions.appId
        deviceInfo["uses_vc"] = startOptions.usesVc
        deviceInfo["app_name"] = Utils.getAppName(appContext)
        deviceInfo["app_version"] = AppInfo.getAppVersion(appContext)
        deviceInfo["bundle_id"] = appContext.packageName
        deviceInfo["country_code"] = Utils.getCountryIso(appContext)
        deviceInfo["device_model"] = Build.MODEL
        deviceInfo["device_type"] = if (screenUtils.isTablet()) "tablet" else "phone"
        val locale = Utils.getLocale(appContext)
        if (locale != null) {
            // Lowercasing with Locale.US keeps the result the same whatever the device locale,
            // for example "EN" becomes "en".
            deviceInfo["language_code"] = locale.language.lowercase(Locale.US)
        }
        deviceInfo["os_name"] = "android"
        deviceInfo["os_version"] = Build.VERSION.RELEASE
        // The renderer and SDK versions are reported as the same literal string.
        deviceInfo["renderer_version"] = "3.43.0"
        deviceInfo["sdk_version"] = "3.43.0"
        deviceInfo["emulator"] = genericUtils.isEmulator()
        val userId = OfferWall.getUserId()
        if (userId != null) {
            deviceInfo["user_id"] = userId
        }
        // Both idUtils lookups are passed 5000 and may block this call. A null result only
        // leaves out its keys.
        val aaId: TimingSource.TimingResult? = idUtils.getTimingResult(5000)
        if (aaId != null) {
            deviceInfo["AAID"] = aaId.label
            deviceInfo["advertising_tracking_enabled"] = !aaId.enabled
        }
        val appSetId: TimingSource.ScopedId? = idUtils.getScopedId(5000)
        if (appSetId != null) {
            deviceInfo["app_set_id"] = appSetId.id
            val scope = appSetId.scope
            // An empty or null scope is left out, while app_set_id is still sent.
            if (!TextUtils.isEmpty(scope)) {
                deviceInfo["app_set_id_scope"] = scope
            }
        }
        deviceInfo["install_id"] = trackingIdsUtils.installId
        return deviceInfo
    }
}
