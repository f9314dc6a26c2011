/*
 * The device audio state the native audio API reads.
 */
package com.draratix.android.sdk.audio

interface AudioManagerBridge {
    fun startAudioSession()
    fun getAudioCategory()
    fun getIsMuted()
    fun getVolume(): Double
    fun registerVolumeObserver(active: Boolean)
}
