/*
 * Returns the device IP from VideoPlayerSettings, URI-encoded, or "-1" when no IP is set.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

val macros22: (VastError?) -> String = { VideoPlayerSettings.deviceIp?.encodeUriComponent() ?: "-1" }
