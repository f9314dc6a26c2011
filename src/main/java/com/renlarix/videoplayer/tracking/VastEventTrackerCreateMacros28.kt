/*
 * Returns the constant "-1". The passed VastError is ignored.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros28: (VastError?) -> String = { "-1" }
