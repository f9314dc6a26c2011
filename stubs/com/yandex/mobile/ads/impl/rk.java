// Stand-in for the Yandex Mobile Ads SDK's obfuscated consent provider: a (and its alias a_2) reads
// the consent values of a context.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.preference.PreferenceManager;

public final class rk {
    public static final Provider a = new Provider();
    public static final Provider a_2 = a;

    public static final class Provider {
        public Object a(Context context) {
            return new tk(PreferenceManager.getDefaultSharedPreferences(context));
        }
    }
}
