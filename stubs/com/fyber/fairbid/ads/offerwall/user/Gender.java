/* Stand-in for the FairBid SDK's user gender values. */
package com.fyber.fairbid.ads.offerwall.user;

public enum Gender {
    MALE, FEMALE, OTHER
}
