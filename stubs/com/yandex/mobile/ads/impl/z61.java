// Stand-in for the Yandex Mobile Ads SDK's start-up settings (obfuscated name): whether ads are
// blocked on this device (P) and the start-up version (s).
package com.yandex.mobile.ads.impl;

public class z61 {
    private final boolean adsBlocked;
    private final String startupVersion;

    public z61(boolean adsBlocked, String startupVersion) {
        this.adsBlocked = adsBlocked;
        this.startupVersion = startupVersion;
    }

    public boolean P() {
        return adsBlocked;
    }

    public String s() {
        return startupVersion;
    }
}
