/*
 * Holds a clock helper and an insertion-ordered map of entries.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Utils
import java.util.LinkedHashMap

class TimedEntryStore(
    val clockHelper: Utils.ClockHelper
) {
    val entries: LinkedHashMap<Any, Any> = LinkedHashMap()
}
