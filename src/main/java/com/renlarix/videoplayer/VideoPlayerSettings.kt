/*
 * Device and player facts the tracking macros report; the app sets them.
 */
package com.renlarix.videoplayer

import com.renlarix.videoplayer.model.DataRegulation
import com.renlarix.videoplayer.model.VastVersion

object VideoPlayerSettings {
    @Volatile var deviceIp: String? = null
    @Volatile var advertisingId: String? = null
    @Volatile var isLimitTrackingEnabled: Boolean = false
    @Volatile var supportedVideoContainers: String = "video/mp4,video/3gpp"
    @Volatile var applicableDataRegulations: Collection<Enum<*>> = emptyList<DataRegulation>()
    @Volatile var supportedVastVersions: Collection<Enum<*>> = VastVersion.values().toList()
}
