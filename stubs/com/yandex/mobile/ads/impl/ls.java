// Stand-in for the Yandex Mobile Ads SDK's obfuscated device info: type, manufacturer, locale; whether
// ad tracking is limited is unknown without an advertising-id provider (null).
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.os.Build;

public final class ls {
    public static String b() {
        return Build.MANUFACTURER;
    }

    public String a(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public String b(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    public Boolean a() {
        return null;
    }
}
