/*
 * Translates Gender2 values to the Gender enum: male, female and other become MALE, FEMALE and
 * OTHER.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.Gender;
import com.fyber.user.Gender2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class GenderMapping {
    public static final Map<Gender2, Gender> genderMap = MapsKt.mapOf(
            TuplesKt.to(Gender2.male, Gender.MALE),
            TuplesKt.to(Gender2.female, Gender.FEMALE),
            TuplesKt.to(Gender2.other, Gender.OTHER));
}
