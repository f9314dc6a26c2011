// Stand-in for BidMachine's AdsType: the ad types an adapter supports.
package io.bidmachine;

public enum AdsType {
    Banner,
    Interstitial,
    Rewarded,
    Native
}
