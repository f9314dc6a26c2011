// Stand-in for the Yandex Mobile Ads SDK's obfuscated Objects helper: null-safe equality.
package com.yandex.mobile.ads.impl;

public final class cu0 {
    private cu0() {
    }

    public static boolean a(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
