/*
 * Turns each volume change into a call to HYPRAudioStatusManager.onVolumeChange in the JS engine,
 * with the level scaled by the volume range.
 */
package com.draratix.android.sdk.audio

import com.draratix.android.sdk.core.js.JsEngine

/**
 * Informs the JS engine whenever the audio volume for the device changes
 */
internal class AudioVolumeReporter(private val jsEngine: JsEngine) : VolumeListener {
    override fun onVolumeChanged(volume: VolumeInfo) {
        val percentage: Float = try {
            // Fraction of the range: current 5, max 15 and min 0 give 5 / 15 ≈ 0.333.
            volume.current.toFloat() / (volume.max - volume.min).toFloat()
        } catch (e: ArithmeticException) {
            0.0f
        }

        // The sdk standard for volume on the js should be 0.0 to 1.0.
        val js = StringBuilder()
            .append("HYPRAudioStatusManager.onVolumeChange(")
            .append(percentage)
            .append(");")
            .toString()
        // One script is evaluated for every change received.
        jsEngine.evaluateJavascript(js)
    }
}
