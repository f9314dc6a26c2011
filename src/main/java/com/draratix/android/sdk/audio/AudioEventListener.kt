/*
 * Start and end of an ad's audio, as the scripts report them.
 */
package com.draratix.android.sdk.audio

interface AudioEventListener {
    fun onAudioStart()
    fun onAudioEnd()
}
