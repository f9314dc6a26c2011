/*
 * Acts as a plain function value, and the placement is read on every call rather than cached.
 */
package com.fyber.offerwall

/**
 * Message formatter used to prepend the ad type and placement name to the message to be logged
 */
class AdLogMessageFormatter(private val cachedAd: PlacementRequest) : (String) -> String {

    override fun invoke(message: String): String {
        return "${cachedAd.placement.adType} - " + cachedAd.placement.name + " - " + message
    }
}
