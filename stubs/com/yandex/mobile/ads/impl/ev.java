// Stand-in for the Yandex Mobile Ads SDK's obfuscated SDK config: device id (b), crash-reporter id (d),
// install uuid (f).
package com.yandex.mobile.ads.impl;

public final class ev {
    private final String deviceId;
    private final String reporterId;
    private final String uuid;

    public ev(String deviceId, String reporterId, String uuid) {
        this.deviceId = deviceId;
        this.reporterId = reporterId;
        this.uuid = uuid;
    }

    public String b() {
        return deviceId;
    }

    public String d() {
        return reporterId;
    }

    public String f() {
        return uuid;
    }
}
