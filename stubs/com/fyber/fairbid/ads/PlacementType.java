/* Stand-in for the FairBid SDK's placement types. */
package com.fyber.fairbid.ads;

public enum PlacementType {
    BANNER, INTERSTITIAL, REWARDED
}
