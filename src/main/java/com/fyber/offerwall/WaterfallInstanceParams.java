/*
 * Carries the identifiers of one waterfall instance and turns them into a map for the
 * MapConvertible contract.
 */
package com.fyber.offerwall;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class WaterfallInstanceParams implements MapConvertible {

    public final String instanceId;
    public final String networkName;
    public final int adUnitId;
    public final Integer rank;
    public final Integer waterfallInstanceId;

    /**
     * Parameter order differs from field order: adUnitId comes first and instanceId third, so
     * positional calls must follow this order.
     */
    public WaterfallInstanceParams(int adUnitId, String networkName, String instanceId, Integer rank, Integer waterfallInstanceId) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.instanceId = instanceId;
        this.rank = rank;
        this.waterfallInstanceId = waterfallInstanceId;
    }

    @Override
    public final Map<String, ?> toMap() {
        // Keys are snake_case. rank and waterfallInstanceId are boxed Integers and may be null,
        // while ad_unit_id always holds a number.
        return MapsKt.mapOf(
                TuplesKt.to("instance_id", instanceId),
                TuplesKt.to("network_name", networkName),
                TuplesKt.to("ad_unit_id", adUnitId),
                TuplesKt.to("waterfall_instance_id", waterfallInstanceId),
                TuplesKt.to("rank", rank)
        );
    }
}
