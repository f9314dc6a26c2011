/*
 * VAST versions the player supports, written as their protocol numbers.
 */
package com.renlarix.videoplayer.model

enum class VastVersion(private val code: Int) {
    VAST_2_0(2),
    VAST_3_0(3),
    VAST_4_0(7),
    VAST_4_1(11),
    VAST_4_2(13);

    override fun toString(): String = code.toString()
}
