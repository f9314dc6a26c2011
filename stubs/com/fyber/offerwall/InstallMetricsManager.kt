/* Stand-in for the FairBid SDK's install metrics: the first start timestamps of the app version,
 * the SDK and the SDK version, kept in the app's preferences. */
package com.fyber.offerwall

import android.content.Context
import android.content.SharedPreferences

class InstallMetricsManager(val storage: InstallMetricsStorage)

class InstallMetricsStorage(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("fairbid_install_metrics", Context.MODE_PRIVATE)

    fun setFirstAppVersionStartTimestamp(timestamp: Long) = put("first_app_version_start_timestamp", timestamp)

    fun setFirstSDKStartTimestamp(timestamp: Long) = put("first_sdk_start_timestamp", timestamp)

    fun setFirstSDKVersionStartTimestamp(timestamp: Long) = put("first_sdk_version_start_timestamp", timestamp)

    private fun put(key: String, timestamp: Long) {
        preferences.edit().putLong(key, timestamp).apply()
    }
}
