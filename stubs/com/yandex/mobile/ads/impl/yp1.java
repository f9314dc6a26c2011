// Stand-in for the Yandex Mobile Ads SDK's obfuscated screen metrics: width and height in pixels, dpi.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class yp1 {
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
