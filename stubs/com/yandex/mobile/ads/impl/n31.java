// Stand-in for the Yandex Mobile Ads SDK's obfuscated theme names: 1 light, 2 dark.
package com.yandex.mobile.ads.impl;

public final class n31 {
    public static String a(int theme) {
        return theme == 1 ? "light" : theme == 2 ? "dark" : null;
    }
}
