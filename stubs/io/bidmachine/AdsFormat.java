// Stand-in for BidMachine's AdsFormat: the concrete ad formats, named as in network configs.
package io.bidmachine;

public enum AdsFormat {
    Banner,
    Banner_320x50,
    Banner_300x250,
    Banner_728x90,
    Interstitial,
    InterstitialStatic,
    InterstitialVideo,
    Rewarded,
    RewardedStatic,
    RewardedVideo,
    Native
}
