// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer Util: the platform SDK level.
package com.yandex.mobile.ads.impl;

public final class zi1 {
    public static final int a = android.os.Build.VERSION.SDK_INT;

    private zi1() {
    }
}
