/*
 * Receiver of the SDK's analytics events.
 */
package com.draratix.android.sdk.analytics

interface AnalyticsListener {
    fun onEvent(name: String, params: Map<String, Any?>)
}
