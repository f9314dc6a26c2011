// Stand-in for the Yandex Mobile Ads SDK's obfuscated AppMetrica info: no AppMetrica here, no version.
package com.yandex.mobile.ads.impl;

public final class ya {
    public static String a() {
        return null;
    }
}
