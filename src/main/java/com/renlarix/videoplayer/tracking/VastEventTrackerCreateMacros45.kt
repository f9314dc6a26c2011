/*
 * Returns the constant "0". The error argument is not read.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros45: (VastError?) -> String = { "0" }
