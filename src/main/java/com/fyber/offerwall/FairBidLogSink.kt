/*
 * Adapts the DebugLog interface to the SDK Logger, forwarding error, warning and debug messages
 * unchanged.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger

object FairBidLogSink : DebugLog {
    override fun error(message: String) {
        Logger.error(message)
    }

    override fun warn(message: String) {
        Logger.warn(message)
    }

    override fun debug(message: String) {
        Logger.debug(message)
    }
}
