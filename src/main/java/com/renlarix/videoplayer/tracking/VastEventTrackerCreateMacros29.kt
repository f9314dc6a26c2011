/*
 * Returns the advertising ID from VideoPlayerSettings without URI-encoding, or "-1" when it is
 * null.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

val macros29: (VastError?) -> String = { VideoPlayerSettings.advertisingId ?: "-1" }
