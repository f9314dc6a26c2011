/*
 * Returns the constant "-1". The passed error never affects it.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros9: (VastError?) -> String = { "-1" }
