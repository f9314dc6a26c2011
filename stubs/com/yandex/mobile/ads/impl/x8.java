// Stand-in for the Yandex Mobile Ads SDK's obfuscated advertising ids: the Google id (a), the Huawei
// OAID (b) and whether the Google id was reset (c).
package com.yandex.mobile.ads.impl;

public final class x8 {
    private final z8 googleId;
    private final z8 huaweiId;
    private final boolean reset;

    public x8(z8 googleId, z8 huaweiId, boolean reset) {
        this.googleId = googleId;
        this.huaweiId = huaweiId;
        this.reset = reset;
    }

    public z8 a() {
        return googleId;
    }

    public z8 b() {
        return huaweiId;
    }

    public boolean c() {
        return reset;
    }
}
