/*
 * Keeps a single final reference to the platform's native ad data so it can be passed around as ad
 * data.
 */
package com.milavia.ad.sdk.channel.pg.model;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.milavia.ad.sdk.AdData;

public class PangleNativeAdModel implements AdData {

    public final PAGNativeAdData nativeAdData;

    public PangleNativeAdModel(PAGNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

}
