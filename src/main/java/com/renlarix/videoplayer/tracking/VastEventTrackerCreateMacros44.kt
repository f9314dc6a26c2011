/*
 * Formats VideoPlayerSettings.applicableDataRegulations with enumCollectionToString and returns
 * the result as is, with no "-1" substitution.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString

val macros44: (VastError?) -> String = { VideoPlayerSettings.applicableDataRegulations.enumCollectionToString() }
