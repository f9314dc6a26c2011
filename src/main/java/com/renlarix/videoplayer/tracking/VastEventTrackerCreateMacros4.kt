/*
 * Returns the constant "1" on every call, whatever error is given.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros4: (VastError?) -> String = { "1" }
