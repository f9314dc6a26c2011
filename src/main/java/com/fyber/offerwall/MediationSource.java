/*
 * Four mediation sources, each with a fixed string; only PMN's string is upper-case.
 */
package com.fyber.offerwall;

public enum MediationSource {
    AUCTION("auction"),
    PMN("PMN"),
    EXCHANGE("exchange"),
    EXCHANGE_FALLBACK("exchange_fallback");

    public final String value;

    MediationSource(String value) {
        this.value = value;
    }
}
