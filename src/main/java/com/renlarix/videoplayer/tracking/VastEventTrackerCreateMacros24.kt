/*
 * Returns the constant "-1". The passed error has no effect on the output.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros24: (VastError?) -> String = { "-1" }
