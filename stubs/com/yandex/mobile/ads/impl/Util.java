// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer Util: handler creation and null-safe equality.
package com.yandex.mobile.ads.impl;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private Util() {
    }

    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new Handler(looper, callback);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
