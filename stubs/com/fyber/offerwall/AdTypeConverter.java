/* Stand-in for the FairBid SDK's ad type codes: 1 banner, 2 interstitial, 3 rewarded. */
package com.fyber.offerwall;

public final class AdTypeConverter {
    private AdTypeConverter() {
    }

    public static String toPlacementType(int adTypeCode) {
        switch (adTypeCode) {
            case 1:
                return "banner";
            case 2:
                return "interstitial";
            case 3:
                return "rewarded";
            default:
                return "unknown";
        }
    }
}
