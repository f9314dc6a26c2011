/*
 * Process-wide state of the SDK that the app's listeners are set on.
 */
package com.draratix.android.sdk.core

class SdkSingleton private constructor() {

    /** Hears the audio of ads starting and ending, e.g. to pause the app's own sound. */
    interface AudioAdListener {
        fun onAdAudioStart()
        fun onAdAudioEnd()
    }

    @Volatile
    var audioAdListener: AudioAdListener? = null

    companion object {
        @JvmStatic
        val instance: SdkSingleton = SdkSingleton()
    }
}
