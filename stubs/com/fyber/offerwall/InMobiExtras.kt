/* Stand-in for the FairBid SDK's InMobi request extras: the base set every InMobi request carries,
 * to which callers add their privacy extras. */
package com.fyber.offerwall

object InMobiExtras {
    val baseExtras: Map<String, String> = emptyMap()
}
