/*
 * Stand-in for the Offer Wall SDK's start-up hook: init runs once before HostInfo is built and
 * opens the SDK's preferences; the privacy consent UserData hands over is kept there.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkBootstrap {

    public static final String PREFERENCES = "fyber_offerwall";
    public static final String KEY_GDPR_CONSENT = "gdpr_consent";
    public static final String KEY_CONSENT_DATA = "consent_data";

    private SdkBootstrap() {
    }

    public static void init(Context context) {
        prefs(context);
    }

    public static void storeGdprConsent(int consent, Context context) {
        prefs(context).edit().putInt(KEY_GDPR_CONSENT, consent).apply();
    }

    public static void resetGdprConsent(Context context) {
        prefs(context).edit().remove(KEY_GDPR_CONSENT).remove(KEY_CONSENT_DATA).apply();
    }

    public static void storeConsentData(String consentData, Context context) {
        prefs(context).edit().putString(KEY_CONSENT_DATA, consentData).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
