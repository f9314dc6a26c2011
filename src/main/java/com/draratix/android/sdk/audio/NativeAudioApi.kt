/*
 * Audio calls the scripts make on the native side.
 */
package com.draratix.android.sdk.audio

interface NativeAudioApi {
    fun getAudioCategory(): String
    fun getIsMuted(): Boolean
    fun startAudioSession(): String?
    fun getVolume(): Double
    fun setActive(active: Boolean, timestampMillis: Long)
}
