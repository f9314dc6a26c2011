/*
 * Reports AdInfo instance ids and substitutes a configured APS placement for ads whose network
 * name mentions APS; the other report parameters come from ReportParamsBuilder.
 */
package com.torvifen.ironsource;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ApsInstanceIdResolver<T extends AdInfoProvider> extends ReportParamsBuilder<T> {
    public final String apsPlacement;

    public ApsInstanceIdResolver(String format, String rateMark, String thirdAdSystem, String apsPlacement) {
        super(format, rateMark, thirdAdSystem);
        this.apsPlacement = apsPlacement;
    }

    // Ads filled through APS are reported under the configured APS placement
    @Override
    public String instanceIdOf(AdInfo adInfo) {
        try {
            String network = adInfo.getAdNetwork();
            // The match is a case-insensitive substring test, so "APS" or "aps_bidder" both return
            // apsPlacement. If reading the network throws, the instance id is used instead.
            if (!TextUtils.isEmpty(network) && network.toLowerCase().contains("aps")) {
                return apsPlacement;
            }
        } catch (Exception e) {

        }
        return adInfo.getInstanceId();
    }
}
