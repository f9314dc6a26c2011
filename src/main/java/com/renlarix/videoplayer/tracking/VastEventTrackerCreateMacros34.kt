/*
 * URI-encodes VideoPlayerSettings.supportedVideoContainers. If the encoded string is empty, it
 * returns "-1" instead.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

val macros34: (VastError?) -> String = { VideoPlayerSettings.supportedVideoContainers.encodeUriComponent().ifEmpty { "-1" } }
