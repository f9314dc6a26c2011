/* Stand-in for the FairBid SDK's tracking triggers: what made an ad report happen. */
package com.fyber.offerwall

enum class TrackingEvent(val triggerName: String) {
    IMPRESSION("impression"),
    CLICK("click"),
}
