/*
 * Chooses the placement string reported for a MAX ad: ads served by an Amazon network get the
 * fixed amazonPlacement given at construction, and all others get the placement the network itself
 * reports.
 */
package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;

public class MaxPlacementResolver<A extends AdHolder> extends MaxAdInfoProvider<A>{

    public final String amazonPlacement;

    public MaxPlacementResolver(String group, String format, String platform, String amazonPlacement) {
        super(group, format, platform);
        this.amazonPlacement = amazonPlacement;
    }

    @Override
    public String getPlacement(A adObject) {
        MaxAd d = adObject.getAd();
        // When no ad is loaded, the result is an empty string.
        if (d == null) {
            return "";
        }
        String networkName = d.getNetworkName();
        // The test is a lower-cased prefix match, so a network name such as "Amazon Bidding"
        // selects amazonPlacement, while a null or empty name falls through to
        // getNetworkPlacement.
        if (!TextUtils.isEmpty(networkName) && networkName.toLowerCase().startsWith("amazon")) {
            return amazonPlacement;
        } else {
            return d.getNetworkPlacement();
        }
    }
}
