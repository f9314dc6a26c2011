/*
 * Base for Bigo native ads: getNativeView unwraps the Bigo NativeAd from the ad data and passes it
 * to the subclass's buildNativeAdView, while getAdViews returns null.
 */
package com.milavia.ad.sdk.channel.bigo.model;

import android.view.View;

import com.milavia.ad.sdk.AdData;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.NativeAdBase;

import java.util.List;

import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdView;

public abstract class BigoNativeAdModel extends NativeAdBase {

    protected BigoNativeAdModel(AdLoader2 source) {
        super(source);
    }

    public abstract NativeAdView buildNativeAdView(NativeAd nativeAd);

    @Override // com.milavia.ad.sdk.NativeAdBase
    public final List<View> getAdViews() {
        return null;
    }

    /**
     * Ad data that is null or not a BigoNativeAdWrapper yields null; the view is built again on
     * each call.
     */
    @Override // com.milavia.ad.sdk.NativeAdBase
    public NativeAdView getNativeView() {
        AdData adInfo = getAdInfo();
        if (!(adInfo instanceof BigoNativeAdWrapper)) {
            return null;
        }
        return buildNativeAdView(((BigoNativeAdWrapper) adInfo).getNativeAd());
    }
}
