// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad configuration: the requested ad size and the
// per-request values the ad-request query builder reads (fields are set by whoever configures the request).
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.SizeInfo;

public class q2 {
    private final SizeInfo sizeInfo;
    public k5 request;
    public f7 adType;
    public String adUnitId;
    public Integer adsCount;
    public String charset;
    public String age;
    public bl configuration;
    public bl0 server = new bl0(null);
    public int orientation;
    public zq0 responseFormat;
    public cr0 source;

    public q2(SizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    public k5 a() {
        return request;
    }

    public f7 b() {
        return adType;
    }

    public String c() {
        return adUnitId;
    }

    public Integer d() {
        return adsCount;
    }

    public String f() {
        return charset;
    }

    public String g() {
        return age;
    }

    public bl h() {
        return configuration;
    }

    public bl0 j() {
        return server;
    }

    public int l() {
        return orientation;
    }

    public zq0 m() {
        return responseFormat;
    }

    public SizeInfo n() {
        return sizeInfo;
    }

    public cr0 o() {
        return source;
    }
}
