/*
 * Data regulations that apply to the user.
 */
package com.renlarix.videoplayer.model

enum class DataRegulation(private val code: String) {
    GDPR("gdpr"),
    COPPA("coppa"),
    CCPA("ccpa");

    override fun toString(): String = code
}
