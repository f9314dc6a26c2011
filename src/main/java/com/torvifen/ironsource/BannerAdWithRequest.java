/*
 * Banner ad data that also keeps the Amazon DTBAdRequest used for its bid, while equality still
 * depends only on the inherited banner layout.
 */
package com.torvifen.ironsource;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class BannerAdWithRequest extends BannerAdData {

    public final DTBAdRequest request;

    public BannerAdWithRequest(AdInfo adInfo, IronSourceBannerLayout bannerLayout, DTBAdRequest request) {
        super(adInfo, bannerLayout);
        this.request = request;
    }
}
