/* Stand-in for the FairBid SDK's Offer Wall log sink: writes through the Offer Wall's Logger2. */
package com.fyber.offerwall

import com.fyber.utils.Logger2

object OfferWallLogger : DebugLog {
    private const val TAG = "OfferWall"

    override fun error(message: String) = Logger2.logError(TAG, message)

    override fun warn(message: String) = Logger2.logWarning(TAG, message)

    override fun debug(message: String) = Logger2.logDebug(TAG, message)

    override fun info(message: String) = Logger2.logInfoDetailed(TAG, message)
}
