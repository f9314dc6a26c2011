/* Stand-in for the FairBid SDK's ad type codes: 1 banner, 2 interstitial, 3 rewarded. */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;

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

    /** The code of an ad type: 1 banner, 2 interstitial, 3 rewarded, 0 for any other. */
    public static int codeOf(Constants.AdType adType) {
        switch (adType) {
            case BANNER:
                return 1;
            case INTERSTITIAL:
                return 2;
            case REWARDED:
                return 3;
            default:
                return 0;
        }
    }
}
