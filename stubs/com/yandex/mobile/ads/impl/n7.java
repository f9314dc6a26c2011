// Stand-in for the Yandex Mobile Ads SDK's obfuscated session values: a random number drawn once a
// process, and whether the device has a WebView.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Random;

public final class n7 {
    public static final long a = new Random().nextLong();

    public static boolean a(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
