/*
 * Connects the native-ad rendering hooks to NativeAdProvider. Each hook casts the stored object to
 * SdkAdWrapper and hands view creation or registration to the provider, using the context kept
 * from construction.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torvifen.prebid.JyOsNativeAdView;

public class NativeAdRenderer extends com.milavia.ad.sdk.internal.api.OooO0o {

    public final NativeAdProvider provider;
    public final Context context;

    public NativeAdRenderer(NativeAdProvider ntvProvider, com.milavia.ad.sdk.internal.api.OooOo00 loader, Context context) {
        super(loader);
        this.provider = ntvProvider;
        this.context = context;
    }

    @Override
    public View OooO00o(Object o) {
        SdkAdWrapper wrapper = (SdkAdWrapper) o;
        return provider.createAdView(context, wrapper);
    }

    @Override
    public void OooO0Oo(Activity activity, com.milavia.ad.sdk.OooO00o adBase, String s, Object o, com.milavia.ad.sdk.internal.api.OooO00o nativeAdWrapper, com.milavia.ad.sdk.OooOO0 adCallback) {
        SdkAdWrapper wrapper = (SdkAdWrapper) o;
        // This path registers the click views supplied by adBase as they are.
        provider.renderAd(wrapper, s, adBase.OooO00o(), adBase.OooO0O0(), adCallback);
    }

    @Override
    public void OooO0o0(Activity activity, com.milavia.ad.sdk.OooO0O0 adBase, String s, Object o, com.milavia.ad.sdk.internal.api.OooO00o nativeAdWrapper, com.milavia.ad.sdk.OooOO0 adCallback) {
        SdkAdWrapper wrapper = (SdkAdWrapper) o;
        // This path expects the view from nativeAdWrapper to be a JyOsNativeAdView, because its
        // own clickViews list is what gets registered. Any other view type fails the cast.
        JyOsNativeAdView view = (JyOsNativeAdView) nativeAdWrapper.OooO0OO();
        provider.renderAd(wrapper, s, adBase.OooO00o(), view.getClickViews(), adCallback);
    }

}
