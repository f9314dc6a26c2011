/* Stand-in for the FairBid SDK's adapter configuration problems that keep a network from starting. */
package com.fyber.offerwall;

public enum AdapterConfig {
    CLEAR_TEXT_PERMITTED_IS_FALSE,
    MINIMUM_OS_REQUIREMENTS_NOT_MET
}
