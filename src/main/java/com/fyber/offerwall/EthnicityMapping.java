/*
 * Builds, once at class load, a fixed lookup from each EthnicityKey to an Ethnicity value.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.Ethnicity;
import com.fyber.user.EthnicityKey;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class EthnicityMapping {
    public static final Map<EthnicityKey, Ethnicity> ethnicityMap;

    static {
        // Five keys (indian, middle_eastern, native_american, pacific_islander, other) all map to
        // OTHER, so a lookup cannot be reversed to the original key; the other keys each get their
        // own value.
        ethnicityMap = MapsKt.mapOf(
                TuplesKt.to(EthnicityKey.asian, Ethnicity.ASIAN),
                TuplesKt.to(EthnicityKey.black, Ethnicity.BLACK),
                TuplesKt.to(EthnicityKey.hispanic, Ethnicity.HISPANIC),
                TuplesKt.to(EthnicityKey.indian, Ethnicity.OTHER),
                TuplesKt.to(EthnicityKey.middle_eastern, Ethnicity.OTHER),
                TuplesKt.to(EthnicityKey.native_american, Ethnicity.OTHER),
                TuplesKt.to(EthnicityKey.pacific_islander, Ethnicity.OTHER),
                TuplesKt.to(EthnicityKey.white, Ethnicity.WHITE),
                TuplesKt.to(EthnicityKey.other, Ethnicity.OTHER)
        );
    }
}
