/*
 * Loads AppLovin MAX native ads through a MaxNativeAdLoader, wraps each result in a NativeAdHolder
 * and later draws it into a caller's ViewGroup. loadInterstitial builds the loader and its
 * listener. A successful load creates the holder and passes it to dispatchShow, and the revenue
 * callback reports earnings and marks the holder shown in adCache. showAdOnView registers the
 * holder with adCache before rendering, and release removes it and destroys its loader. The
 * one-slot holders array is the state shared between the load, click and revenue callbacks.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;

public class MaxNativeAdChannel extends AbstractMaxAd<NativeAdHolder> {

    @Override
    public void release(NativeAdHolder obj) {
        // A null holder makes release a no-op; otherwise the tracker entry is removed first, then
        // the loader that produced the ad is destroyed.
        NativeAdHolder holder = (NativeAdHolder) obj;
        if (holder != null) {
            adCache.remove(holder);
            holder.loader.destroy();
        }
    }

    @Override
    public AdLoader2 createAd(Context context, String requestId, NativeAdHolder obj) {
        NativeAdHolder d = (NativeAdHolder) obj;
        MaxAdConfig adConfig = new MaxAdConfig(d);
        // The renderer kind follows useCustomRenderer, so the wrapper and createNativeView agree
        // on whether the SDK-supplied view or the bound layout is used.
        return new NativeAdWrapper<>(useCustomRenderer ? AdLoader2.Callback.CUSTOM : AdLoader2.Callback.DEFAULT, d, adConfig,
            new MaxNativeAdAdapter(this, this, context));
    }

    /**
     * Fixed at construction: true shows the view that arrives with onNativeAdLoaded as it is,
     * false builds a new view from max_native_ad_view on each show.
     */
    public final boolean useCustomRenderer;

    public MaxNativeAdChannel(AppLovinSdk instance, ConfigEntry placementConfig,
        boolean useCustomRenderer, MaxAdOptions adOptions) {
        // The format is always NATIVE for this channel, and the fourth argument is always true.
        super(instance, AdContext.create(placementConfig, AdContext.AdFormat.NATIVE), placementConfig, true, adOptions);
        this.useCustomRenderer = useCustomRenderer;
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup view, String adRequestId,
        NativeAdHolder data) {
        final NativeAdHolder holder = (NativeAdHolder) data;
        // Registration happens before the null check, so even a failed show leaves the holder
        // tracked under adRequestId.
        adCache.register(holder, adRequestId, pidConfig, null, null);
        if (view == null) {
            failWithMessage(holder, "View Null");
            return false;
        }
        try {
            // Existing children are cleared so the container holds only this ad; an exception from
            // building or adding the view is reported through failWithMessage and the method
            // returns false instead of throwing.
            view.removeAllViews();
            view.addView(createNativeView(activity, holder));
            return true;
        } catch (Exception ex) {
            failWithMessage(holder, "View error");
        }
        return false;
    }

    public final MaxNativeAdView createNativeView(Context context, NativeAdHolder holder) {
        if (useCustomRenderer) {
            // use the view delivered together with the loaded ad
            return holder.adView;
        } else {
            // Each id links a view in the layout to one ad asset, and render below fills those
            // views from holder.ad.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder
                .Builder(R.layout.max_native_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, context);
            holder.loader.render(maxNativeAdView, holder.ad);
            return maxNativeAdView;
        }
    }

    @SuppressWarnings("unchecked")
    public final AdRequestTracker<NativeAdHolder, MaxNativeAdListener> adCache = new AdRequestTracker<>(this);

    public static ConfigEntry getConfig(MaxNativeAdChannel channel) {
        return channel.pidConfig;
    }

    public static void notifyFailed(MaxNativeAdChannel channel, NativeAdHolder holder, String message) {
        channel.failWithMessage(holder, message);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest2 a) {
        // A fresh loader is made for every request, with pidConfig.tag as the MAX ad unit id.
        final MaxNativeAdLoader loader = new MaxNativeAdLoader(pidConfig.tag, sdk, context);
        loader.setPlacement(resolveChannelId(a.getPlacement()));
        // The one-slot array lets the anonymous listener and the revenue lambda share the holder,
        // which stays null until a load succeeds.
        final NativeAdHolder[] holders = new NativeAdHolder[1];
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView,
                MaxAd maxAd) {
                holders[0] = new NativeAdHolder(loader, maxAd, nativeAdView);
                dispatchShow(holders[0]);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                notifyLoadFailed(maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                // A click that arrives before a successful load finds no holder and is ignored.
                if (holders[0] != null) {
                    adCache.onLoaded(holders[0]);
                }
            }
        });
        loader.setRevenueListener(ad -> {
            reportRevenue(holders, ad);
        });
        // Both listeners are attached before loading starts, so the callbacks of this load reach
        // them.
        loader.loadAd();
    }

    /**
     * Reports the revenue of the loaded ad and then marks the holder shown in adCache; a revenue
     * event that arrives before the holder exists is dropped. The holder's own MaxAd takes
     * precedence over the one the callback passes, and any exception is swallowed so the SDK
     * callback never throws.
     */
    public final void reportRevenue(NativeAdHolder[] holders, MaxAd ad) {
        try {
            NativeAdHolder holder = holders[0];
            if (holder == null) {
                return;
            }
            if (holder.ad != null) {
                ad = holder.ad;
            }
            reportMetric(holder, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            adCache.onShown(holder);
        } catch (Exception exception) {
        }
    }
}
