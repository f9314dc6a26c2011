/*
 * Returns "-1" whatever error is passed, and never reads the parameter.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros20: (VastError?) -> String = { "-1" }
