/*
 * Pairs a VAST click tracker's type with its URL, both read-only.
 */
package com.draratix.android.sdk.model.vast

class VastClickTracker(val type: String = "", val url: String = "")
