/*
 * Builds the extra fields attached to every reported event for a FairBid ad: rendering SDK,
 * network instance id, net payout and a price-accuracy code. The accuracy mapping matches
 * reportPaidImpression: PREDICTED gives 1, PROGRAMMATIC gives 3, and anything else, including
 * missing impression data, gives 0.
 */
package com.torvifen.fairbid;

import android.util.Pair;

import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

public class FairBidReportBuilder<A extends FairBidAdInfo> extends AdEventReporter<A> {
    public FairBidReportBuilder(String mKey, String mPlacement, String mDataSource) {
        // Receives the pid tag, data and owner token that createReporter passes in.
        super(mKey, mPlacement, mDataSource);
    }

    @Override
    public List<Pair<String, Object>> getExtraParams(A impressionAdInfo, String paramString) {
        // A null ad yields null rather than an empty list.
        if (impressionAdInfo == null) {
            return null;
        }
        List<Pair<String, Object>> paramPairs = new ArrayList<>();
        paramPairs.add(Pair.create("subPlat", impressionAdInfo.getSdkName()));
        paramPairs.add(Pair.create("subAid", impressionAdInfo.impressionData != null && impressionAdInfo.impressionData.getNetworkInstanceId() != null ? impressionAdInfo.impressionData.getNetworkInstanceId() : ""));
        paramPairs.add(Pair.create("rvn", impressionAdInfo.getNetPayout()));

        String accuracy = impressionAdInfo.impressionData == null ? "UnKnown" : impressionAdInfo.impressionData.getPriceAccuracy().name();
        int pcs = 0;
        switch (accuracy) {
            case "PREDICTED":
                pcs = 1;
                break;
            case "PROGRAMMATIC":
                pcs = 3;
                break;
        }
        paramPairs.add(Pair.create("pcs", pcs));
        return paramPairs;
    }
}
