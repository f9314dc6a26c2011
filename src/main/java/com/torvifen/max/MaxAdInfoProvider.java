/*
 * Supplies extra reporting parameters for MAX ad holders: the network name, the network placement,
 * the revenue and a numeric code for revenue precision.
 */
package com.torvifen.max;

import android.util.Pair;

import com.applovin.mediation.MaxAd;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

public class MaxAdInfoProvider<A extends AdHolder> extends AdEventReporter {

    public MaxAdInfoProvider(String platform, String adapterVer, String adapterVerMajor) {
        super(platform, adapterVer, adapterVerMajor);
    }

    public String getPlacement(A holder) {
        // Any exception while reading the placement gives an empty string instead of failing the
        // whole parameter list.
        try {
            return holder.getAd().getNetworkPlacement();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public List getExtraParams(Object source, String stage) {
        AdHolder holder = (AdHolder) source;
        // A null holder produces null, not an empty list.
        if (holder == null) return null;
        MaxAd ad = holder.getAd();
        List params = new ArrayList();
        params.add(Pair.create("subPlat", ad.getNetworkName()));
        params.add(Pair.create("subAid", getPlacement((A) holder)));
        double revenue = ad.getRevenue();
        params.add(Pair.create("rvn", revenue));
        String revenuePrecision = ad.getRevenuePrecision();
        int code;
        // Maps "estimated" to 1, "publisher_defined" to 2, "exact" to 3 and any other string to 0;
        // a null precision throws from the string switch.
        switch (revenuePrecision) {
            case "publisher_defined":
                code = 2;
                break;
            case "exact":
                code = 3;
                break;
            case "estimated":
                code = 1;
                break;
            default:
                code = 0;
        }
        params.add(Pair.create("pcs", code));
        return params;

    }
}
