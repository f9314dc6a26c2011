/* Stand-in for the FairBid SDK's fallback modes: where a placement looks for an ad after its first
 * source. The order matters: callers branch on the ordinal of an ad unit's load strategy
 * (0 waterfall first, 1 exchange first, 3 by price). */
package com.fyber.offerwall;

public enum FallbackMode {
    WATERFALL, EXCHANGE, NONE, PRICE, WATERFALL_AFTER_EXCHANGE
}
