// Stand-in for the Yandex Mobile Ads SDK's obfuscated SDK info: the query keys of the device values.
package com.yandex.mobile.ads.impl;

public final class o5 {
    public String a() {
        return "device_id";
    }

    public String b() {
        return "device_type";
    }

    public String c() {
        return "limit_ad_tracking";
    }

    public String d() {
        return "manufacturer";
    }

    public String e() {
        return "model";
    }

    public String f() {
        return "os_name";
    }

    public String g() {
        return "os_version";
    }
}
