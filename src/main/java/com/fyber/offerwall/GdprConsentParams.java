/*
 * Consent parameters holding a single gdpr_flag entry with the given boolean.
 */
package com.fyber.offerwall;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class GdprConsentParams extends ConsentParams {
    public GdprConsentParams(boolean gdprFlag) {
        super(MapsKt.mapOf(TuplesKt.to("gdpr_flag", Boolean.valueOf(gdprFlag))));
    }
}
