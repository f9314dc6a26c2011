/*
 * Yields the fixed string "-1" for any VastError passed in, including null.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros2: (VastError?) -> String = { "-1" }
