/*
 * Returns the constant "-1" for every call, ignoring the error.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros6: (VastError?) -> String = { "-1" }
