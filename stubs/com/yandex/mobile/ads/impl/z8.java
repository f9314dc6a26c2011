// Stand-in for the Yandex Mobile Ads SDK's obfuscated advertising-id info: the id and whether
// ad tracking is limited.
package com.yandex.mobile.ads.impl;

public final class z8 {
    public final String id;
    public final boolean limitAdTracking;

    public z8(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String a() {
        return id;
    }

    public boolean b() {
        return limitAdTracking;
    }
}
