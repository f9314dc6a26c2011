/*
 * Returns the fixed string "-1". The VastError parameter is unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros7: (VastError?) -> String = { "-1" }
