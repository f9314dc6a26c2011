// Stand-in for the Yandex Mobile Ads SDK's obfuscated value helpers: empty text as null, a map copied.
package com.yandex.mobile.ads.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class q5 {
    public static String a(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    public static Map<String, String> a(Map<String, String> values) {
        return values == null ? null : new HashMap<>(values);
    }
}
