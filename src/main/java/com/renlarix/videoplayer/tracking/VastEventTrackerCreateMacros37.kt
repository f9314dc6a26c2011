/*
 * Returns the constant "0". The error argument is unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros37: (VastError?) -> String = { "0" }
