/*
 * Exposes the device's audio state to the JS engine. It registers itself as a named interface at
 * construction and forwards calls to an AudioManagerBridge held only through a weak reference.
 * Each method falls back to a default once the bridge is gone.
 */
package com.draratix.android.sdk.audio

import com.draratix.android.sdk.core.js.JsEngine
import java.lang.ref.WeakReference

/**
 * Provides relevant details about the device's volume and audio routing status.
 *
 * @property audioManagerRef The reference to the [AudioManagerBridge] interface used to get the audio related details for the device.
 *
 */
class NativeAudioListener(
    jsEngine: JsEngine,
    audioManager: AudioManagerBridge
) : NativeAudioApi {

    init {
        jsEngine.registerInterface(INTERFACE_NAME, this)
    }

    private val audioManagerRef: WeakReference<AudioManagerBridge> = WeakReference(audioManager)

    /**
     * Returns "STREAM_MUSIC" when the bridge is still reachable, after calling it, and "Unknown"
     * otherwise.
     */
    override fun getAudioCategory(): String = audioManagerRef.get()?.let {
        it.getAudioCategory()
        return@let "STREAM_MUSIC"
    } ?: "Unknown"

    /**
     * Always answers false. The bridge is called only when it is still reachable.
     */
    override fun getIsMuted(): Boolean {
        audioManagerRef.get()?.getIsMuted()
        return false
    }

    /**
     * For the time being, this doesn't provide any significance.
     */
    override fun startAudioSession(): String? = audioManagerRef.get().let {
        it?.startAudioSession()
        return@let null
    }

    override fun getVolume(): Double = audioManagerRef.get()?.getVolume() ?: 0.0

    override fun setActive(active: Boolean, timestampMillis: Long) {
        audioManagerRef.get()?.registerVolumeObserver(active)
    }

    companion object {
        private const val INTERFACE_NAME = "HYPRNativeAudioListener"
    }
}
