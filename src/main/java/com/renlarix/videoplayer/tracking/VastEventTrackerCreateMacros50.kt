/*
 * Formats VideoPlayerSettings.supportedVastVersions with enumCollectionToString and returns the
 * result directly, with no "-1" substitution.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString

val macros50: (VastError?) -> String = { VideoPlayerSettings.supportedVastVersions.enumCollectionToString() }
