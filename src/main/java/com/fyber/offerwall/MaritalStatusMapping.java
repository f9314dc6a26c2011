/*
 * Translates the user-side MaritalStatus2 values into the offerwall's MaritalStatus enum through a
 * fixed map.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;
import com.fyber.user.MaritalStatus2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MaritalStatusMapping {

    /**
     * Five pairs; a MaritalStatus2 value that is not listed maps to null.
     */
    public static final Map<MaritalStatus2, MaritalStatus> MAPPING = MapsKt.mapOf(TuplesKt.to(MaritalStatus2.single, MaritalStatus.SINGLE), TuplesKt.to(MaritalStatus2.married, MaritalStatus.MARRIED), TuplesKt.to(MaritalStatus2.divorced, MaritalStatus.DIVORCED), TuplesKt.to(MaritalStatus2.engaged, MaritalStatus.ENGAGED), TuplesKt.to(MaritalStatus2.relationship, MaritalStatus.RELATIONSHIP));
}
