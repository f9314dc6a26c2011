/*
 * Reporter for IronSource ad events. For every reported event it adds the ad's network, instance
 * id, revenue and a numeric precision code as extra parameters, all read from the AdInfo the
 * provider holds. When there is no AdInfo, it adds nothing.
 */
package com.torvifen.ironsource;

import android.util.Pair;

import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportParamsBuilder<A extends AdInfoProvider> extends AdEventReporter<A> {

    public ReportParamsBuilder(String adFormat, String pid, String adPlatform) {
        super(adFormat, pid, adPlatform);
    }

    /**
     * Any exception from getInstanceId is swallowed and reported as an empty string, so building
     * the params never fails on it.
     */
    public String instanceIdOf(AdInfo adInfo) {
        try {
            return adInfo.getInstanceId();
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public List<Pair<String, Object>> getExtraParams(A adInfoProvider, String tid) {
        // A null provider and a provider without AdInfo are treated alike: the method returns null
        // instead of a list.
        AdInfo adInfo = adInfoProvider == null ? null : adInfoProvider.getAdInfo();
        if (adInfo != null) {
            List<Pair<String, Object>> extraParams = new ArrayList<>();
            extraParams.add(Pair.create("subPlat", adInfo.getAdNetwork()));
            extraParams.add(Pair.create("subAid", instanceIdOf(adInfo)));
            // Revenue is added exactly as IronSource reports it, with no scaling.
            extraParams.add(Pair.create("rvn", adInfo.getRevenue()));
            int pcs;
            // Uses the same codes as BaseIsAd.precisionCode, e.g. "BID" becomes 3 and "CPM"
            // becomes 1. "undefined" and any unknown value become 0.
            switch (adInfo.getPrecision()) {
                case "BID":
                    pcs = 3;
                    break;
                case "CPM":
                    pcs = 1;
                    break;
                case "RATE":
                    pcs = 2;
                    break;
                case "undefined":
                default:
                    pcs = 0;
                    break;
            }
            extraParams.add(Pair.create("pcs", pcs));
            return extraParams;
        }
        return null;
    }
}
