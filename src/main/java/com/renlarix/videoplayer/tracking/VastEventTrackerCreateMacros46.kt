/*
 * Returns the constant "-1" no matter which error is supplied.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros46: (VastError?) -> String = { "-1" }
