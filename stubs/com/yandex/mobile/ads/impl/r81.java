// Stand-in for the Yandex Mobile Ads SDK's settings holder (obfuscated name). The start-up
// settings come from the SDK's server, which is not reached here, so a(Context) has none (null):
// callers then treat ads as unavailable. No consent was given here: location use off (g), user
// consent and age restriction unknown (h, e).
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class r81 {
    private static final r81 INSTANCE = new r81();

    public static r81 c() {
        return INSTANCE;
    }

    public z61 a(Context context) {
        return null;
    }

    public boolean g() {
        return false;
    }

    public Boolean e() {
        return null;
    }

    public Boolean h() {
        return null;
    }
}
