/*
 * What an analytics getter is asked in: the event name it reports for.
 */
package com.draratix.android.sdk.analytics

class AnalyticsContext(val eventName: String = "")
