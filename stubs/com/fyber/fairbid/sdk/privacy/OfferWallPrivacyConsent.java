/* Stand-in for the FairBid SDK offer-wall privacy consent: the standard it answers (GDPR, CCPA, ...) and its value. */
package com.fyber.fairbid.sdk.privacy;

public class OfferWallPrivacyConsent {
    private final String privacyStandard;
    private final String value;

    public OfferWallPrivacyConsent(String privacyStandard, String value) {
        this.privacyStandard = privacyStandard;
        this.value = value;
    }

    public String getPrivacyStandard() {
        return privacyStandard;
    }

    public String getValue() {
        return value;
    }
}
