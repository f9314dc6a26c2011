/*
 * Returns the constant "-1". The VastError parameter is never read.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros21: (VastError?) -> String = { "-1" }
