/*
 * Returns the constant "5". The VastError parameter is never consulted.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros41: (VastError?) -> String = { "5" }
