/*
 * Receives audio start and end events from the JS engine under a registered interface name and
 * forwards each to the SDK's audio ad listener. Each callback is launched as a coroutine in the
 * supplied scope's context, so delivery follows that scope's dispatcher and cancellation.
 */
package com.draratix.android.sdk.audio

import com.draratix.android.sdk.core.SdkSingleton
import com.draratix.android.sdk.core.js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Lets the JS engine notify the app's audio ad listener when ad audio starts and ends.
 *
 * @property scope the coroutine scope for running an async audio event callback.
 *
 */
class AudioEventPublisher(jsEngine: JsEngine, private val scope: CoroutineScope) :
    AudioEventListener,
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        jsEngine.registerInterface(INTERFACE_NAME, this)
    }

    override fun onAudioStart() {
        // Does nothing when the app has set no audio ad listener.
        launch { SdkSingleton.instance.audioAdListener?.onAdAudioStart() }
    }

    override fun onAudioEnd() {
        launch { SdkSingleton.instance.audioAdListener?.onAdAudioEnd() }
    }

    companion object {
        private const val INTERFACE_NAME = "HYPRAudioEventPublisherNative"
    }
}
