package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.LocationService
import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

// "-2" while limit tracking is enabled, "-1" when no location is known
val macros32: (VastError?) -> String = {
    if (VideoPlayerSettings.isLimitTrackingEnabled)
        "-2"
    else
        LocationService.lastKnownLocation?.run { "$latitude,$longitude" }
            ?: "-1"
}
