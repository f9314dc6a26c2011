/*
 * Returns iso8601Timestamp passed through encodeUriComponent. The VastError argument is ignored.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent
import com.renlarix.videoplayer.model.utils.iso8601Timestamp

val macros47: (VastError?) -> String = { iso8601Timestamp.encodeUriComponent() }
