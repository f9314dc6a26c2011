/* Stand-in for the FairBid SDK's user ethnicity values. */
package com.fyber.fairbid.ads.offerwall.user;

public enum Ethnicity {
    ASIAN, BLACK, HISPANIC, WHITE, OTHER
}
