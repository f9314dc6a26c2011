/*
 * Returns "1" while limit tracking is enabled in VideoPlayerSettings, and "0" otherwise.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

val macros33: (VastError?) -> String = { if (VideoPlayerSettings.isLimitTrackingEnabled) "1" else "0" }
