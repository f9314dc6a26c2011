/*
 * Hears changes of the media volume.
 */
package com.draratix.android.sdk.audio

interface VolumeListener {
    fun onVolumeChanged(volume: VolumeInfo)
}
