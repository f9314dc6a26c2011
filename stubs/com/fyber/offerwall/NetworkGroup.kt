/* Stand-in for the FairBid SDK's grouping of an ad unit's network models for one request:
 * programmatic (with or without a programmatic adapter), non-traditional and traditional. */
package com.fyber.offerwall

enum class NetworkGroup {
    PROGRAMMATIC, UNSUPPORTED_PROGRAMMATIC, NON_TRADITIONAL, TRADITIONAL
}
