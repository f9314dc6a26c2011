/* Stand-in for the FairBid SDK's HTTP helpers: flattens response headers to one value a name,
 * the values of a repeated header joined by commas; tells whether the app allows cleartext HTTP. */
package com.fyber.fairbid.http

import android.os.Build
import android.security.NetworkSecurityPolicy

object FairBidHttpUtils {
    @JvmStatic
    fun concatenateListIntoString(headers: Map<String, List<String>>): Map<String, String> =
        headers.mapValues { (_, values) -> values.joinToString(",") }

    /** The app's network security policy on cleartext traffic (always allowed before API 23). */
    @JvmStatic
    fun isCleartextPermitted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted
}
