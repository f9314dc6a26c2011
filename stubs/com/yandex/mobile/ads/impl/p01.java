// Stand-in for the Yandex Mobile Ads SDK's obfuscated logger: formats and logs a warning.
package com.yandex.mobile.ads.impl;

import android.util.Log;

public final class p01 {
    public static void a(String format, Object[] args) {
        Log.w("p01", String.format(format, args));
    }
}
