/*
 * Loads and shows MAX banner ads. loadInterstitial builds a MaxAdView with an ad listener and a
 * revenue listener, sizes it, applies placement and refresh settings, and starts the load. The
 * first successful load stops auto refresh and hands a BannerAdHolder to the base class.
 * showAdOnView records the view in loadedViews and attaches it, and revenue counts only for
 * recorded views. release removes the view from the set and destroys it.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashSet;
import java.util.Set;

public class MaxBannerAd extends AbstractMaxAd<BannerAdHolder> {
    /**
     * Holds views that are currently shown; revenue from a view before it is shown or after it is
     * released is not reported.
     */
    public final Set<MaxAdView> loadedViews = new HashSet<>();

    public MaxBannerAd(AppLovinSdk sdk, RemoteConfig.ConfigEntry cfg, MaxAdOptions channelConfig) {
        super(sdk, AdContext.create(cfg, AdContext.AdFormat.BANNER), cfg, true, channelConfig);
    }

    @Override
    public void release(BannerAdHolder ad) {
        BannerAdHolder holder = (BannerAdHolder) ad;
        if (holder != null) {
            holder.detachFromActivity();
            // Removed from the set before destroy, so any revenue callback that arrives later is
            // ignored.
            loadedViews.remove(holder.adView);
            holder.adView.stopAutoRefresh();
            holder.adView.destroy();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placement, BannerAdHolder ad) {
        BannerAdHolder adHolder = (BannerAdHolder) ad;
        cancel(adHolder);
        boolean performed;
        MaxAdView maxAdView = adHolder.adView;
        // A holder without a view reports "adNull" and returns false without touching the
        // container.
        if (maxAdView == null) {
            failWithMessage(adHolder, "adNull");
            performed = false;
        } else {
            this.loadedViews.add(maxAdView);
            // Registered before addView so the listener is in place when the view attaches.
            adHolder.adView.addOnAttachStateChangeListener(new AutoRefreshListener(this, adHolder));
            adHolder.attachToActivity(activity);
            container.addView(adHolder.adView);
            performed = true;
        }
        return performed;
    }

    public final void onRevenuePaid(MaxAdView adView, MaxAd ad) {
        try {
            // A fresh holder is built for each revenue event instead of reusing the holder that
            // was shown.
            BannerAdHolder holder = new BannerAdHolder(adView, ad);
            double revenue = ad.getRevenue();
            String revenuePrecision = ad.getRevenuePrecision();
            if (this.loadedViews.contains(adView)) {
                // Revenue is reported in "USD" with a precision value taken from
                // parseRevenuePrecision.
                reportMetric(holder, revenue, "USD", parseRevenuePrecision(revenuePrecision));
            }
            if (this.loadedViews.contains(adView)) {
                loadNowWithValue(holder, false, new String[0]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void loadInterstitial(Context context, final AdRequest2 adRequest2) {
        // The ad unit id is the unit's tag, as for the other MAX sources.
        final MaxAdView maxAdView = new MaxAdView(pidConfig.tag, context);
        maxAdView.setListener(new MaxAdViewAdListener() {
            // Only the first onAdLoaded dispatches a holder; later loads just reset clicked, so
            // the first click after each load passes false to loadWithValue and repeat clicks pass
            // true.
            public boolean loaded;
            public boolean clicked;

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (!loaded) {
                    maxAdView.stopAutoRefresh();
                    BannerAdHolder holder = new BannerAdHolder(maxAdView, ad);
                    dispatchShow(holder);
                    loaded = true;
                }
                clicked = false;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Failures after a successful load are ignored, which keeps the view that is
                // already shown.
                if (!loaded) {
                    notifyLoadFailed(error.getCode(), error.getMessage());
                    maxAdView.stopAutoRefresh();
                    maxAdView.destroy();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                try {
                    BannerAdHolder holder = new BannerAdHolder(maxAdView, ad);
                    loadWithValue(holder, clicked, new String[0]);
                    clicked = true;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                reportDisplayError(MaxBannerAd.this, new BannerAdHolder(maxAdView, ad), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        maxAdView.setRevenueListener(ad -> onRevenuePaid(maxAdView, ad));
        // The banner is 90 dp tall on tablets and 50 dp elsewhere, converted to pixels; a width of
        // -1 fills the parent.
        int heightDp = AppLovinSdkUtils.isTablet(context) ? 90 : 50;
        int heightPx = AppLovinSdkUtils.dpToPx(context, heightDp);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, heightPx));
        String channelId = resolveChannelId(adRequest2.getPlacement());
        // The placement is set only when resolveChannelId returns a non-empty id for the request's
        // placement.
        if (!TextUtils.isEmpty(channelId)) {
            maxAdView.setPlacement(channelId);
        }
        if (channel != null) {
            int secure = channel.timeoutSeconds;
            // A non-zero timeoutSeconds, for example 30, is passed as the refresh interval "30";
            // zero leaves the SDK's own refresh interval.
            if (secure != 0) {
                maxAdView.setExtraParameter("ad_refresh_seconds", String.valueOf(secure));
            }
        }
        maxAdView.loadAd();
    }

    /**
     * These static helpers forward to base-class methods on the given banner instance.
     */
    public static void reportDisplayError(MaxBannerAd maxBannerAd, BannerAdHolder holder, int code, String message) {
        maxBannerAd.fail(holder, code, message);
    }

    public static void reportLoadError(MaxBannerAd maxBannerAd, int code, String message) {
        maxBannerAd.notifyLoadFailed(code, message);
    }

    public static void reportLoaded(MaxBannerAd maxBannerAd, BannerAdHolder holder) {
        maxBannerAd.dispatchShow(holder);
    }
}
