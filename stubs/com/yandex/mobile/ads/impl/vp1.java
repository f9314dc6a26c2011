// Stand-in for the Yandex Mobile Ads SDK's obfuscated view-size key: orientation and ad unit.
package com.yandex.mobile.ads.impl;

public final class vp1 {
    public final int orientation;
    public final String adUnitId;

    public vp1(int orientation, String adUnitId) {
        this.orientation = orientation;
        this.adUnitId = adUnitId;
    }
}
