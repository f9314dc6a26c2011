/* Stand-in for the FairBid SDK's Offer Wall log sink: writes through the Offer Wall's Logger. */
package com.fyber.offerwall

import com.fyber.utils.Logger

object OfferWallLogger : DebugLog {
    private const val TAG = "OfferWall"

    override fun error(message: String) = Logger.logError(TAG, message)

    override fun warn(message: String) = Logger.logWarning(TAG, message)

    override fun debug(message: String) = Logger.logDebug(TAG, message)

    override fun info(message: String) = Logger.logInfoDetailed(TAG, message)
}
