/* Stand-in for the FairBid SDK offer-wall public API: sexual orientation targeting value. */
package com.fyber.fairbid.ads.offerwall.user;

public enum SexualOrientation {
    HETEROSEXUAL,
    BISEXUAL,
    HOMOSEXUAL,
    OTHER
}
