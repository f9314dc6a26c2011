// Stand-in for the Yandex Mobile Ads SDK's obfuscated SDK version: no SDK here, no version.
package com.yandex.mobile.ads.impl;

public final class y81 {
    public String a() {
        return null;
    }

    public String b() {
        return null;
    }
}
