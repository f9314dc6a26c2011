/*
 * Kind of the device identifier for advertising sent in requests.
 */
package com.renlarix.sdk.rtb

enum class IfaType(val value: String) {
    GAID("aaid"),
    ANDROID_ID("dpid")
}
