/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

public final class SDKUtilities {
    public static String getBidInfo(DTBAdResponse response) {
        return "";
    }

    public static String getPricePoint(DTBAdResponse response) {
        return "";
    }
}
