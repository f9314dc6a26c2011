/*
 * Returns the constant "-1". The error parameter goes unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros49: (VastError?) -> String = { "-1" }
