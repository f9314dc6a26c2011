/*
 * Holds a VAST media file's type and URL as read-only values.
 */
package com.draratix.android.sdk.model.vast

class VastMediaFile(val type: String = "", val url: String = "")
