/*
 * Holds an ad's ImpressionData and derives its rendering SDK name and net payout from it, falling
 * back to "UnKnown" and 0 when none is set.
 */
package com.torvifen.fairbid;

import com.fyber.fairbid.ads.ImpressionData;

public abstract class FairBidAdInfo {
    public ImpressionData impressionData;

    public String getSdkName() {
        return impressionData == null ? "UnKnown" : impressionData.getRenderingSdk();
    }

    public double getNetPayout() {
        return impressionData == null ? 0 : impressionData.getNetPayout();
    }
}
