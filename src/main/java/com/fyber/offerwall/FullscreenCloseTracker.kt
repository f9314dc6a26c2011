/*
 * Holds a clock helper and, by placement id, when the last full-screen ad of each placement closed.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Utils
import java.util.LinkedHashMap

class FullscreenCloseTracker(
    val clockHelper: Utils.ClockHelper
) {
    val closeTimestamps: LinkedHashMap<Int, Long> = LinkedHashMap()
}
