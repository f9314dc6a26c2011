/*
 * Carries an ad request id and a placement id and turns them into a key-value map.
 */
package com.fyber.offerwall;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PlacementParams implements MapConvertible {

    public final String adRequestId;
    public final String placementId;

    public PlacementParams(String adRequestId, String placementId) {
        this.adRequestId = adRequestId;
        this.placementId = placementId;
    }

    @Override // com.fyber.offerwall.MapConvertible
    public final Map<String, ?> toMap() {
        // placement_type is always the fixed string OFW, whatever ids are given; a null id stays a
        // null value in the map.
        return MapsKt.mapOf(TuplesKt.to("ad_request_id", this.adRequestId), TuplesKt.to("placement_id", this.placementId), TuplesKt.to("placement_type", "OFW"));
    }
}
