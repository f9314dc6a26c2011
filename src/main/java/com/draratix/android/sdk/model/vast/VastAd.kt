/*
 * A parsed VAST ad: its media files, tracking events, click trackers, and the verification
 * script urls an Open Measurement session loads.
 */
package com.draratix.android.sdk.model.vast

class VastAd(
    val mediaFiles: List<VastMediaFile> = emptyList(),
    val trackingEvents: List<TrackingEvent> = emptyList(),
    val clickTrackers: List<VastClickTracker> = emptyList(),
    val verificationScriptUrls: List<String> = emptyList()
)
