/* Stand-in for the FairBid SDK's system parameters of a request: the app and the device it runs on. */
package com.fyber.offerwall

import android.content.Context
import android.os.Build

class SystemParamsProvider(private val context: Context) {
    val requestParams: Map<String, Any?>?
        get() = mapOf(
            "app_id" to context.packageName,
            "device_model" to Build.MODEL,
            "os_version" to Build.VERSION.RELEASE
        )
}
