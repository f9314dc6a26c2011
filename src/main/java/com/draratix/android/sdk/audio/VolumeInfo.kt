/*
 * A stream volume and its range.
 */
package com.draratix.android.sdk.audio

data class VolumeInfo(val current: Int, val max: Int, val min: Int = 0)
