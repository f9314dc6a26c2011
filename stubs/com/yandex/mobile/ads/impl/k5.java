// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad request: the targeting values an app gives.
package com.yandex.mobile.ads.impl;

import android.location.Location;

import java.util.List;
import java.util.Map;

public final class k5 {
    private final String age;
    private final String biddingData;
    private final String contextQuery;
    private final List<String> contextTags;
    private final String gender;
    private final Location location;
    private final Map<String, String> parameters;
    private final int preferredTheme;

    public k5(String age, String biddingData, String contextQuery, List<String> contextTags, String gender, Location location, Map<String, String> parameters, int preferredTheme) {
        this.age = age;
        this.biddingData = biddingData;
        this.contextQuery = contextQuery;
        this.contextTags = contextTags;
        this.gender = gender;
        this.location = location;
        this.parameters = parameters;
        this.preferredTheme = preferredTheme;
    }

    public String b() {
        return age;
    }

    public String c() {
        return biddingData;
    }

    public String d() {
        return contextQuery;
    }

    public List<String> e() {
        return contextTags;
    }

    public String f() {
        return gender;
    }

    public Location g() {
        return location;
    }

    public Map<String, String> h() {
        return parameters;
    }

    public int i() {
        return preferredTheme;
    }
}
