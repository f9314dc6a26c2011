/*
 * A fire-and-forget tracking callback that only records at fine level whether an S2S event was
 * sent.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.tracking.Tracker.TrackingCallback
import okhttp3.Response

class LoggingCallback : TrackingCallback {
    override fun onFailure(e: Exception) {
        Logger.fine("Failed to send an s2s callback event")
    }

    override fun onResponse(response: Response) {
        Logger.fine("Successfully sent s2s callback event")
    }
}
