/*
 * Builds a device identifier by joining Build.PRODUCT and the Android ID with an underscore.
 */
package com.fyber.offerwall

import android.os.Build
import android.provider.Settings

/**
 * A provider for generating a unique device identifier.
 *
 * Combines the device product name and Android ID to create a unique identifier string.
 *
 * @param deviceInfo An instance of [IdUtils] to access device-related information.
 */
class DeviceIdProvider(val deviceInfo: IdUtils) : () -> String {

    /**
     * Generates and returns a unique device identifier.
     *
     * @return A string containing the device product name and Android ID, or "unknown" if unavailable.
     */
    override fun invoke(): String {
        val product = Build.PRODUCT
        // With no context there is nothing to query, so the Android ID stays null.
        val androidId = deviceInfo.context?.let {
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
        }
        // Both parts must be non-null. For example, product "sdk" and ID "abc" give "sdk_abc", and
        // a null in either part gives "unknown".
        return product?.let {
            androidId?.let {
                "${product}_${androidId}"
            }
        } ?: "unknown"
    }
}
