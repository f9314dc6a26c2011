/*
 * Returns the constant "-1" for every call and ignores the VastError argument.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros19: (VastError?) -> String = { "-1" }
