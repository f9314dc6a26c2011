// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad-load reporter: hears how a mediation
// waterfall load ended.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.model.MediationNetwork;

public interface d4 {
    void onAdLoaded(MediationNetwork network);

    void onAdFailedToLoad(String reason);
}
