/*
 * Renders and shows native ads that arrive as NativeAdHolder objects, with view creation handed to
 * the owning MaxNativeAdChannel. loadView records the load in the channel's adCache, then looks
 * for a MaxNativeAdView to render into: either the ad's container itself or one built by a
 * MaxNativeAdContainer. showAdView records against the show config and calls show on the
 * SimpleAdBase. When no MaxNativeAdView is available, AdSdk.isAutoLoadEnabled() decides the
 * outcome: it throws when enabled, and when disabled it sends a channel failure tagged NoMaxV.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.channel.max.MaxNativeAdContainer;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;

public class MaxNativeAdAdapter extends AbstractAdViewLoader {

    /** The context. */
    public final Context context;

    /** The parent. */
    public final MaxNativeAdChannel parent;

    /**
     * Constructor method
     */
    public MaxNativeAdAdapter(MaxNativeAdChannel parent, BaseAdLoader loader, Context context) {
        super(loader);
        this.parent = parent;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        // The ad object must be a NativeAdHolder, or this cast throws ClassCastException.
        final NativeAdHolder adWrapper = (NativeAdHolder) ad;
        return parent.createNativeView(context, adWrapper);
    }

    @Override
    public void loadView(Activity activity, final NativeAdBase adBase, final String key, Object ad,
                                               NativeAdWrapper wrapper, AdCallback callback) {
        final NativeAdHolder adWrapper = (NativeAdHolder) ad;
        // The load is recorded before the container check, so it is recorded even when the method
        // later gives up with NoMaxV.
        parent.adCache.register(adWrapper, key, MaxNativeAdChannel.getConfig(parent), null, callback);
        ViewGroup view = adBase.getContainer();
        MaxNativeAdView adView;
        // A container that is already a MaxNativeAdView is used as it is; otherwise only a
        // MaxNativeAdContainer can supply one.
        if (!(view instanceof MaxNativeAdView)) {
            //need to bind it here
            if (adBase instanceof MaxNativeAdContainer) {
                adView = ((MaxNativeAdContainer) adBase).createNativeAdView();
            } else {
                if (AdSdk.isAutoLoadEnabled()) {
                    throw new RuntimeException("Only MaxNativeAdView is supported with max native ad");
                } else {
                    MaxNativeAdChannel.notifyFailed(parent, adWrapper, "NoMaxV");
                    // Returning here skips render, so nothing is drawn for this ad.
                    return;
                }
            }
        } else {
            adView = (MaxNativeAdView) view;
        }

        // The holder's own loader renders the holder's ad into the chosen view.
        adWrapper.loader.render(adView, adWrapper.ad);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase base, String key,
                                             Object ad, NativeAdWrapper wrapper, AdCallback callback) {
        final NativeAdHolder adWrapper = (NativeAdHolder) ad;
        parent.adCache.register(adWrapper, key, MaxNativeAdChannel.getConfig(parent), null, callback);
        // show() runs before the view type check, so it is called even when the check then reports
        // a failure.
        base.show();
        if (!(wrapper.getView() instanceof MaxNativeAdView)) {
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("This shouldn't happen");
            } else {
                MaxNativeAdChannel.notifyFailed(parent, adWrapper, "NoMaxV");
            }
        }
    }
}
