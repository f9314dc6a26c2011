/*
 * Returns the constant "-1". The error argument plays no part.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros35: (VastError?) -> String = { "-1" }
