/*
 * Forwards every log level to a sink chosen at call time: FairBidLogSink once the SDK has started,
 * otherwise OfferWallLogger if the offer wall has started, otherwise DebugTagLogger. The SDK check
 * wins when both have started.
 */
package com.fyber.offerwall

import com.fyber.SdkStarter
import com.fyber.fairbid.ads.OfferWall

object LogRouter : LogSink {
    override fun debug(message: String) {
        when {
            SdkStarter.isSdkStarted() -> FairBidLogSink
            OfferWall.isStarted() -> OfferWallLogger
            else -> DebugTagLogger
        }.debug(message)
    }
    override fun info(message: String) {
        when {
            SdkStarter.isSdkStarted() -> FairBidLogSink
            OfferWall.isStarted() -> OfferWallLogger
            else -> DebugTagLogger
        }.info(message)
    }
    override fun error(message: String) {
        when {
            SdkStarter.isSdkStarted() -> FairBidLogSink
            OfferWall.isStarted() -> OfferWallLogger
            else -> DebugTagLogger
        }.error(message)
    }
}
