/*
 * Ad record that takes its impression data at construction, plus timestamp and tracking id strings
 * that stay null until set.
 */
package com.torvifen.fairbid;

import com.fyber.fairbid.ads.ImpressionData;

public class FairBidImpressionAdInfo extends FairBidAdInfo {
    public String timestamp;
    public String trackingId;

    public FairBidImpressionAdInfo(ImpressionData impressionData) {
        this.impressionData = impressionData;
    }
}
