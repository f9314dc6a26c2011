/*
 * Turns an ad unit id into a one-entry map under ad_unit_id, with the int boxed, for the
 * MapConvertible contract.
 */
package com.fyber.offerwall;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AdUnitParams implements MapConvertible {

    public final int adUnitId;

    public AdUnitParams(int adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final Map<String, ?> toMap() {
        return MapsKt.mapOf(TuplesKt.to("ad_unit_id", adUnitId));
    }
}
