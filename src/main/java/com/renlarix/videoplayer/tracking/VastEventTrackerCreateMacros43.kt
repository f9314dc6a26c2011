/*
 * Returns the constant "2". The passed error is ignored.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros43: (VastError?) -> String = { "2" }
