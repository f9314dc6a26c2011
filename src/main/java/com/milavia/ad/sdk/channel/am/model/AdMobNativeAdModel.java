/*
 * Base for AdMob native ads: getNativeView takes the NativeAd out of an AdMobNativeAdWrapper and
 * passes it to the subclass's buildNativeAdView, while getAdViews returns null.
 */
package com.milavia.ad.sdk.channel.am.model;

import android.view.View;

import com.milavia.ad.sdk.AdData;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.NativeAdBase;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public abstract class AdMobNativeAdModel extends NativeAdBase {

    protected AdMobNativeAdModel(AdLoader2 source) {
        super(source);
    }

    public abstract NativeAdView buildNativeAdView(NativeAd nativeAd);

    @Override // com.milavia.ad.sdk.NativeAdBase
    public final List<View> getAdViews() {
        return null;
    }

    /**
     * Any ad data that is null or not an AdMobNativeAdWrapper gives null; otherwise the subclass
     * builds the view anew on each call.
     */
    @Override // com.milavia.ad.sdk.NativeAdBase
    public NativeAdView getNativeView() {
        AdData adInfo = getAdInfo();
        if (!(adInfo instanceof AdMobNativeAdWrapper)) {
            return null;
        }
        return buildNativeAdView(((AdMobNativeAdWrapper) adInfo).getNativeAd());
    }
}
