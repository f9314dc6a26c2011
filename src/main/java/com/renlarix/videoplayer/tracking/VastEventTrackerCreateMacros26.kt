/*
 * Returns the error's code as text, for example 303 gives "303", or "-1" when no error is passed.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros26: (VastError?) -> String = { it?.errorCode?.toString() ?: "-1" }
