/*
 * Bridges Android's music-stream volume to the JS audio API. Construction creates a
 * NativeAudioListener, which registers with the JS engine and calls back into this class. Volume
 * queries and change notifications go through a VolumeObserver that is built lazily. Once the
 * observer is registered on the system settings URI, its onChange pushes the new volume to the
 * shared VolumeListener.
 */
package com.draratix.android.sdk.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.draratix.android.sdk.core.js.JsEngine

/**
 * Implementation of [AudioManagerBridge] for use with the Draratix native audio api in the JS SDK.
 */
class SystemAudioManager(
    private val context: Context,
    private val sharedAudioManager: VolumeListener,
    jsEngine: JsEngine
) : AudioManagerBridge, VolumeListener {
    init {
        NativeAudioListener(jsEngine, this)
    }

    /**
     * Built on first use. Its Handler on the main Looper delivers onChange callbacks on the main
     * thread.
     */
    private val volumeObserver: Lazy<VolumeObserver> = lazy {
        VolumeObserver(context, Handler(Looper.getMainLooper()))
    }

    override fun startAudioSession() {
    }

    override fun getAudioCategory() = volumeObserver.value.getAudioCategory()

    override fun getIsMuted() = volumeObserver.value.getIsMuted()

    override fun getVolume() = volumeObserver.value.getVolume()

    override fun registerVolumeObserver(active: Boolean) {
        if (active) {
            // Watches all of Settings.System, descendants included, so any change under it
            // triggers onChange, not only volume changes.
            context.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeObserver.value
            )
        } else {
            context.contentResolver.unregisterContentObserver(volumeObserver.value)
        }
    }

    override fun onVolumeChanged(volume: VolumeInfo) { sharedAudioManager.onVolumeChanged(volume) }

    /**
     * Simple observer for volume changes.
     */
    inner class VolumeObserver(private val context: Context, handler: Handler) :
        ContentObserver(handler) {
        private val audioManagerLazy: Lazy<AudioManager> = lazy {
            // Throws if the system returns no AudioManager.
            ContextCompat.getSystemService(context, AudioManager::class.java)!!
        }
        val audioManager: AudioManager get() = audioManagerLazy.value

        /**
         * Captured once, when the observer is built, using STREAM_MUSIC values.
         */
        private var lastVolume: VolumeInfo = VolumeInfo(
            audioManager.currentVolume,
            audioManager.maxVolume
        )

        fun getAudioCategory() {
            // Intentionally empty.
        }

        fun getIsMuted() {
            // Intentionally empty.
        }

        /**
         * Level as a fraction of the maximum: 7 of 15 gives about 0.467.
         */
        fun getVolume(): Double =
            audioManager.currentVolume.toDouble() / audioManager.maxVolume.toDouble()

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Only the current volume is refreshed; max and min stay as first read.
            sharedAudioManager.onVolumeChanged(
                lastVolume.copy(
                    current = audioManager.currentVolume
                )
            )
        }
    }
}

/**
 * Both extensions read only the STREAM_MUSIC stream.
 */
private val AudioManager.currentVolume: Int
    get() = getStreamVolume(AudioManager.STREAM_MUSIC)

private val AudioManager.maxVolume: Int
    get() = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
