/*
 * Returns the constant "-1" for any input, null included.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros42: (VastError?) -> String = { "-1" }
