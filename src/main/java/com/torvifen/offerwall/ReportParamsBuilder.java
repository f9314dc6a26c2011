/*
 * Supplies extra report parameters for each event from an AdWrapper. ld_succeed and ld_err carry
 * the response time and request id. Every event except ld_err carries the sub-platform, the
 * revenue and a fixed pcs of 3, so ld_succeed gets both groups.
 */
package com.torvifen.offerwall;

import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A class extends {@link AdEventReporter}, also represents report logic code.
 *
 * @param <A> argument type, represents ad type.
 */
public class ReportParamsBuilder<A extends AdWrapper> extends AdEventReporter<A> {

    public ReportParamsBuilder(String pid, String adData, String adSource) {
        super(pid, adData, adSource);
    }

    @Override
    public List<Pair<String, Object>> getExtraParams(A ad, String eventName) {
        // A null ad yields null, not an empty list.
        if (ad == null) {
            return null;
        }
        List<Pair<String, Object>> params = new ArrayList<>();
        if (eventName.equals("ld_succeed") || eventName.equals("ld_err")) {
            params.add(Pair.create("rsp_time", ad.responseTime));
            params.add(Pair.create("req_id", ad.requestId));
        }
        if (!eventName.equals("ld_err")) {
            params.add(Pair.create("subPlat", ad.subPlatform));
            // rvn is the price divided by 1000, so 4.0 becomes 0.004.
            params.add(Pair.create("rvn", ad.getPrice() / 1000));
            params.add(Pair.create("pcs", 3));
        }
        return params;
    }
}
