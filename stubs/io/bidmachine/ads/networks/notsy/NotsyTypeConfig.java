// Stand-in for BidMachine's notsy NotsyTypeConfig: one waterfall configuration entry, its ad
// format and the Ad Manager unit ids tried for it.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.AdsFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotsyTypeConfig {
    private final AdsFormat adsFormat;
    private final List<String> adUnitIds;

    public NotsyTypeConfig(AdsFormat adsFormat, List<String> adUnitIds) {
        this.adsFormat = adsFormat;
        this.adUnitIds = Collections.unmodifiableList(adUnitIds);
    }

    public AdsFormat getAdsFormat() {
        return adsFormat;
    }

    public List<String> getAdUnitIds() {
        return adUnitIds;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Reads {"ad_format": "...", "ad_unit_ids": [...]}; null when the format is missing or unknown.
         */
        public static NotsyTypeConfig create(JSONObject json) {
            AdsFormat format;
            try {
                format = AdsFormat.valueOf(json.optString("ad_format"));
            } catch (IllegalArgumentException e) {
                return null;
            }
            List<String> ids = new ArrayList<>();
            JSONArray array = json.optJSONArray("ad_unit_ids");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String id = array.optString(i);
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
            return new NotsyTypeConfig(format, ids);
        }
    }
}
