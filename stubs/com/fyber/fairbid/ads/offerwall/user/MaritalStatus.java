/* Stand-in for the FairBid SDK offer-wall public API: marital status targeting value. */
package com.fyber.fairbid.ads.offerwall.user;

public enum MaritalStatus {
    SINGLE,
    MARRIED,
    DIVORCED,
    ENGAGED,
    RELATIONSHIP
}
