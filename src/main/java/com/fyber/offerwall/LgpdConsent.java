/*
 * Passes the LGPD flag to PrivacyParameters as a one-entry map keyed lgpd_flag, with the boolean
 * boxed.
 */
package com.fyber.offerwall;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Lgpd flag
 */
public final class LgpdConsent extends PrivacyParameters {
    public LgpdConsent(boolean lgpdFlag) {
        super(MapsKt.mapOf(
                TuplesKt.to("lgpd_flag", lgpdFlag)
        ));
    }
}
