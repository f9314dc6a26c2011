/*
 * Passes the GDPR consent string to PrivacyParameters as a one-entry map keyed gdpr_string.
 */
package com.fyber.offerwall;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Gdpr string
 */
public final class GdprConsent extends PrivacyParameters {
    public GdprConsent(String gdprString) {
        super(MapsKt.mapOf(
                TuplesKt.to("gdpr_string", gdprString)
        ));
    }
}
