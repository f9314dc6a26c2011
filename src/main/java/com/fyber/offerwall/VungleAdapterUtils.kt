/*
 * Holds the Vungle adapter's constants for supported ad types, required permissions and
 * activities, and the SDK version, and maps Vungle exception codes to request failures.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.vungle.warren.error.VungleException

import java.util.EnumSet

val SUPPORTED_AD_TYPES = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

val REQUIRED_PERMISSIONS = listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET")
val VUNGLE_ACTIVITIES = listOf("com.vungle.warren.ui.VungleActivity")
val VUNGLE_VERSION = Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0")

// Maps Vungle exception codes to request failures
fun VungleException.toRequestFailure(): RequestFailure {
    // Each listed code lands in exactly one category; for example, code 9 yields
    // ADAPTER_NOT_STARTED and 28 yields CONFIGURATION_ERROR.
    return when (this.exceptionCode) {
        11, 14, 20, 21, 22, 23, 24, 33 -> RequestFailure.NETWORK_ERROR
        9 -> RequestFailure.ADAPTER_NOT_STARTED
        6, 13, 28, 34 -> RequestFailure.CONFIGURATION_ERROR
        2 -> RequestFailure.UNKNOWN
        3, 4, 5, 7, 8, 10, 15, 16, 17, 18, 19, 25, 26, 27, 29, 30, 31, 32 -> RequestFailure.INTERNAL
        // Codes absent from every list, such as 0 or a negative code, reach the else branch and
        // also give NO_FILL.
        1, 12 -> RequestFailure.NO_FILL
        else -> RequestFailure.NO_FILL
    }
}
