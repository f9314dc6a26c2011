/*
 * Returns the constant "0" regardless of the VastError passed.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros8: (VastError?) -> String = { "0" }
