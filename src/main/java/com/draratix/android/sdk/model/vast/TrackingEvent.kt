/*
 * Holds a VAST tracking event's offset, URL and event name as read-only values.
 */
package com.draratix.android.sdk.model.vast

class TrackingEvent(val offset: Long = 0L, val url: String = "", val event: String = "")
