/* Stand-in for the FairBid SDK's rule of a network about fetching while one of its ads is on
 * screen: which on-screen ads block a new fetch. */
package com.fyber.fairbid.mediation.abstr;

public enum FetchConstraintsWhileOnScreen {
    ALL,
    INSTANCE,
    ADTYPE,
    BANNER_INSTANCE,
    NONE
}
