/* Stand-in for the FairBid SDK's network instance kinds, as the Test Suite groups them. */
package com.fyber.offerwall;

public enum NetworkType {
    TRADITIONAL,
    PROGRAMMATIC,
    MARKETPLACE,
    NON_TRADITIONAL
}
