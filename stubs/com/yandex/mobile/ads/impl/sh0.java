// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation parameters: keeps the ad
// configuration; the base map it builds holds no SDK parameters here, so subclasses add theirs.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import java.util.HashMap;

public class sh0 {
    public final q2 a;

    public sh0(q2 adConfiguration) {
        this.a = adConfiguration;
    }

    public HashMap a(Context context) {
        return new HashMap();
    }
}
