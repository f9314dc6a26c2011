// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation data provider: the ad view, its
// mediation data and the reporter.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.model.MediationData;

public class dw0 {
    public final Object adView;
    public final MediationData mediationData;
    public final d4 reporter;

    public dw0(Object adView, MediationData mediationData, d4 reporter) {
        this.adView = adView;
        this.mediationData = mediationData;
        this.reporter = reporter;
    }
}
