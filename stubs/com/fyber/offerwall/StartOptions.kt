/* Stand-in for the FairBid SDK's start options the start report reads. */
package com.fyber.offerwall

class StartOptions(val isAdvertisingIdDisabled: Boolean)
