// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad configuration: carries the requested ad size.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.SizeInfo;

public class q2 {
    private final SizeInfo sizeInfo;

    public q2(SizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    public SizeInfo n() {
        return sizeInfo;
    }
}
