/*
 * Translates SexualOrientation2 values to SexualOrientation: straight, bisexual, gay and unknown
 * become HETEROSEXUAL, BISEXUAL, HOMOSEXUAL and OTHER. Most names differ between the two enums, so
 * conversion has to go through this map rather than by matching names.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;
import com.fyber.user.SexualOrientation2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SexualOrientationMapping {
    public static final Map<SexualOrientation2, SexualOrientation> orientationMap = MapsKt.mapOf(
            TuplesKt.to(SexualOrientation2.straight, SexualOrientation.HETEROSEXUAL),
            TuplesKt.to(SexualOrientation2.bisexual, SexualOrientation.BISEXUAL),
            TuplesKt.to(SexualOrientation2.gay, SexualOrientation.HOMOSEXUAL),
            TuplesKt.to(SexualOrientation2.unknown, SexualOrientation.OTHER));
}
