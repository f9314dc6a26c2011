// Stand-in for the Yandex Mobile Ads SDK's obfuscated waterfall response holder: the ad configuration
// and the response the waterfall came in.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.AdResponse;

public class mh0 {
    public final q2 adConfiguration;
    public final AdResponse<String> adResponse;

    public mh0(q2 adConfiguration, AdResponse<String> adResponse) {
        this.adConfiguration = adConfiguration;
        this.adResponse = adResponse;
    }
}
