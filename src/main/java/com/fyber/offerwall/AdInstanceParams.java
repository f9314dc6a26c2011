/*
 * Holds the identifying values of one ad instance and exposes them as a map for MapConvertible
 * users. asMap pairs each field with a snake_case key using TuplesKt.to and returns the Map that
 * MapsKt.mapOf yields for those six pairs. Fields are final, so the map reflects the constructor
 * arguments.
 */
package com.fyber.offerwall;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Properties of an ad instance that can be converted into a map.
 */
public final class AdInstanceParams implements MapConvertible {

    /**
     * @param adUnitId             The ad unit id.
     * @param networkName          The name of the network.
     * @param instanceId           The instance id.
     * @param rank                 Target instance's rank.
     * @param waterfallInstanceId  Target instance's waterfall instance id.
     * @param networkVersion       Target instance's network version.
     */
    public AdInstanceParams(
            final int adUnitId,
            final String networkName,
            final String instanceId,
            final Integer rank,
            final Integer waterfallInstanceId,
            final String networkVersion
    ) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.instanceId = instanceId;
        this.rank = rank;
        this.waterfallInstanceId = waterfallInstanceId;
        this.networkVersion = networkVersion;
    }

    /**
     * Nullable, like rank and networkVersion; a null here appears as a null value under its key.
     */
    public final Integer waterfallInstanceId;
    /**
     * Primitive, so it is always present and is boxed to an Integer in the map.
     */
    public final int adUnitId;
    public final Integer rank;
    public final String networkName;
    public final String instanceId;
    public final String networkVersion;

    @Override
    public Map<String, ?> toMap() {
        // Keys are fixed snake_case strings, so renaming a field changes nothing here, but
        // renaming a key changes the map consumers see.
        return MapsKt.mapOf(
                TuplesKt.to("instance_id", this.instanceId),
                TuplesKt.to("network_name", this.networkName),
                TuplesKt.to("ad_unit_id", adUnitId),
                TuplesKt.to("waterfall_instance_id", waterfallInstanceId),
                TuplesKt.to("rank", rank),
                TuplesKt.to("network_version", networkVersion)
        );
    }
}
