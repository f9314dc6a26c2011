/* Stand-in for the FairBid SDK's auction outcome, posted on the Test Suite bus (message 18). */
package com.fyber.offerwall

enum class AuctionStatus {
    FILL, NO_FILL, ERROR, TIMEOUT
}
