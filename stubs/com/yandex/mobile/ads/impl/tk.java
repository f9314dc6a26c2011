// Stand-in for the Yandex Mobile Ads SDK's obfuscated consent values: the IAB TCF v2 values a consent
// platform stores in the app's default preferences.
package com.yandex.mobile.ads.impl;

import android.content.SharedPreferences;

public final class tk {
    private final SharedPreferences preferences;

    public tk(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String a() {
        return preferences.getString("IABTCF_AddtlConsent", null);
    }

    public boolean b() {
        return preferences.contains("IABTCF_CmpSdkID");
    }

    public String c() {
        return preferences.getString("IABTCF_TCString", null);
    }

    public String d() {
        return preferences.contains("IABTCF_gdprApplies") ? String.valueOf(preferences.getInt("IABTCF_gdprApplies", 0)) : null;
    }

    public String e() {
        return preferences.getString("IABTCF_PurposeConsents", null);
    }

    public String f() {
        return preferences.getString("IABTCF_VendorConsents", null);
    }
}
