/*
 * Connects the native-ad rendering hooks to NativeAdProvider. Each hook casts the stored object to
 * SdkAdWrapper and hands view creation or registration to the provider, using the context kept
 * from construction.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.torvifen.prebid.JyOsNativeAdView;

public class NativeAdRenderer extends AbstractAdViewLoader<SdkAdWrapper, View> {

    public final NativeAdProvider provider;
    public final Context context;

    public NativeAdRenderer(NativeAdProvider ntvProvider, BaseAdLoader<SdkAdWrapper> loader, Context context) {
        super(loader);
        this.provider = ntvProvider;
        this.context = context;
    }

    @Override
    public View createView(SdkAdWrapper wrapper) {
        return provider.createAdView(context, wrapper);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase adBase, String s, SdkAdWrapper wrapper, NativeAdWrapper<SdkAdWrapper, View> nativeAdWrapper, AdCallback adCallback) {
        // This path registers the click views supplied by adBase as they are.
        provider.renderAd(wrapper, s, adBase.getContainer(), adBase.getAdViews(), adCallback);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase adBase, String s, SdkAdWrapper wrapper, NativeAdWrapper<SdkAdWrapper, View> nativeAdWrapper, AdCallback adCallback) {
        // This path expects the view from nativeAdWrapper to be a JyOsNativeAdView, because its
        // own clickViews list is what gets registered. Any other view type fails the cast.
        JyOsNativeAdView view = (JyOsNativeAdView) nativeAdWrapper.getView();
        provider.renderAd(wrapper, s, adBase.getContainer(), view.getClickViews(), adCallback);
    }

}
