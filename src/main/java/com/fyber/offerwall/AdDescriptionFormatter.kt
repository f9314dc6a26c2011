/*
 * Builds log text for an auction agent by prefixing a message with its placement's ad type and
 * name.
 */
package com.fyber.offerwall

/**
 * Prefixes a message with the ad type and the placement name of the owning [AuctionRequest].
 */
class AdDescriptionFormatter(val owner: AuctionRequest) : (String) -> String {
    override fun invoke(message: String) =
        "${owner.placement.adType} - ${owner.placement.name} - $message"
}
