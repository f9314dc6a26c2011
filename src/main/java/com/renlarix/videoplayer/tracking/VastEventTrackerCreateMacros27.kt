/*
 * Returns the literal "AdVerifications" regardless of the error argument.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

val macros27: (VastError?) -> String = { "AdVerifications" }
