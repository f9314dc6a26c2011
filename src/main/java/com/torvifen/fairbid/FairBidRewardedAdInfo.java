/*
 * Rewarded ad record holding impression data plus the tracking id and timestamp that showAdOnView
 * stamps on the first show.
 */
package com.torvifen.fairbid;

import com.fyber.fairbid.ads.ImpressionData;

public class FairBidRewardedAdInfo extends FairBidAdInfo {
    public String timestamp;
    public String trackingId;

    public FairBidRewardedAdInfo(ImpressionData impressionData) {
        this.impressionData = impressionData;
    }
}
