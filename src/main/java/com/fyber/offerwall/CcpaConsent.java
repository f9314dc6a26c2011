/*
 * Passes the CCPA string to PrivacyParameters as a one-entry map keyed ccpa_string.
 */
package com.fyber.offerwall;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Ccpa string
 */
public final class CcpaConsent extends PrivacyParameters {
    public CcpaConsent(String ccpaString) {
        super(MapsKt.mapOf(
                TuplesKt.to("ccpa_string", ccpaString)
        ));
    }
}
