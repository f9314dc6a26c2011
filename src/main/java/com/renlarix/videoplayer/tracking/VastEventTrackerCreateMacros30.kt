/*
 * Returns the value of IfaType.ANDROID_ID, independent of any error passed.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.rtb.IfaType
import com.renlarix.videoplayer.model.VastError

val macros30: (VastError?) -> String = { IfaType.ANDROID_ID.value }
