/*
 * Loads and shows banner ads through MaxAdView. It first asks Amazon's DTB SDK for a bid sized
 * like the MAX banner, then builds the banner whether that request succeeds or fails. loadApsAd
 * picks LEADER on tablets and BANNER elsewhere, and hands the DTB response or error to
 * buildBannerAd. buildBannerAd creates the view, wires its listeners, attaches the DTB result as a
 * local extra parameter and starts loading. Shown views are kept in adViews; revenue is reported
 * only for views in that set, and release removes them from it and destroys them.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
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

public class MaxBannerAdapter extends ApsMaxChannel<BannerAdHolder> {
    /**
     * Holds views added by showAdOnView; because reportRevenue checks membership, revenue from
     * views not yet shown or already released is dropped.
     */
    public final Set<MaxAdView> adViews = new HashSet<>();

    public MaxBannerAdapter(AppLovinSdk sdk, RemoteConfig.ConfigEntry entry, MaxAdOptions channel) {
        super(sdk, AdContext.create(entry, AdContext.AdFormat.BANNER), entry, false, channel);
    }

    @Override
    public void release(BannerAdHolder wrapper) {
        BannerAdHolder item = (BannerAdHolder) wrapper;
        // A null holder is ignored; otherwise the view is detached, dropped from adViews, stopped
        // and destroyed, in that order.
        if (item != null) {
            item.detachFromActivity();
            adViews.remove(item.adView);
            item.adView.stopAutoRefresh();
            item.adView.destroy();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String key, BannerAdHolder wrapper) {
        BannerAdHolder adWrapper = (BannerAdHolder) wrapper;
        cancel(adWrapper);

        boolean displayed;

        // A missing view is reported with failWithMessage and returns false without touching
        // viewGroup.
        if (adWrapper.adView == null) {
            failWithMessage(adWrapper, "adNull");
            displayed = false;
        } else {
            // The view is registered in adViews before it joins the hierarchy, so revenue events
            // from then on are reported. The attach listener restarts the auto-refresh that
            // onAdLoaded stopped after the first load.
            adViews.add(adWrapper.adView);
            adWrapper.adView.addOnAttachStateChangeListener(new ApsBannerAutoRefreshListener(this, adWrapper));
            adWrapper.attachToActivity(activity);
            viewGroup.addView(adWrapper.adView);
            displayed = true;
        }
        return displayed;
    }

    @Override
    public void loadApsAd(final Context context, final AdRequest2 adRequest) {

        // On a tablet the LEADER size is used for the DTB request, otherwise the BANNER size.
        MaxAdFormat maxAdFormat =
                AppLovinSdkUtils.isTablet(context.getApplicationContext()) ? MaxAdFormat.LEADER : MaxAdFormat.BANNER;

        AppLovinSdkUtils.Size fallbackSize = maxAdFormat.getSize();
        com.amazon.device.ads.DTBAdSize size = new com.amazon.device.ads.DTBAdSize(fallbackSize.getWidth(), fallbackSize.getHeight(), apsSlotId);
        com.amazon.device.ads.DTBAdRequest dtbAdRequest = new com.amazon.device.ads.DTBAdRequest();
        dtbAdRequest.setSizes(size);
        // Both outcomes lead to buildBannerAd, so a DTB failure never blocks the MAX load; exactly
        // one of the response and the error is passed.
        dtbAdRequest.loadAd(new com.amazon.device.ads.DTBAdCallback() {
            @Override
            public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                buildBannerAd(context, adRequest, null, adError);
            }

            @Override
            public void onSuccess(@NonNull com.amazon.device.ads.DTBAdResponse dtbAdResponse) {
                buildBannerAd(context, adRequest, dtbAdResponse, null);
            }
        });
    }

    public final void reportRevenue(MaxAdView bannerView, MaxAd ad) {
        try {
            // A new holder is built for each revenue event. Both revenue reporting and the
            // loadNowWithValue call with false happen only while bannerView is in adViews, and any
            // exception is swallowed.
            final BannerAdHolder adWrapper = new BannerAdHolder(bannerView, ad);
            double revenue = ad.getRevenue();
            String preci = ad.getRevenuePrecision();
            if (adViews.contains(bannerView)) {
                reportMetric(adWrapper, revenue, "USD", parseRevenuePrecision(preci));
            }

            if (adViews.contains(bannerView)) {
                loadNowWithValue(adWrapper, false, new String[0]);
            }
        } catch (Exception ignore) {
        }
    }

    public static void trackLoaded(MaxBannerAdapter adapter, BannerAdHolder wrapper) {
        adapter.dispatchShow(wrapper);
    }

    public static void trackLoadFailure(MaxBannerAdapter adapter, int errorCode, String errorDesc) {
        adapter.notifyLoadFailed(errorCode, errorDesc);
    }
    public static void trackDisplayFailure(MaxBannerAdapter adapter, BannerAdHolder wrapper, int errorCode, String errorDesc) {
        adapter.fail(wrapper, errorCode, errorDesc);
    }

    public final void buildBannerAd(Context context, AdRequest2 adRequest, DTBAdResponse dtbAdResponse, AdError adError) {
        final MaxAdView bannerView = new MaxAdView(apsAppId, context);
        bannerView.setListener(new MaxAdViewAdListener() {
            private boolean displayed;
            private boolean clicked;

            @Override
            public void onAdLoaded(final MaxAd ad) {

                // Only the first successful load is tracked: auto-refresh is stopped and a holder
                // is dispatched. Later refresh loads only reset clicked, so the next click again
                // counts as a first.
                if (!displayed) {
                    bannerView.stopAutoRefresh();
                    BannerAdHolder wrapper = new BannerAdHolder(bannerView, ad);
                    trackLoaded(MaxBannerAdapter.this, wrapper);
                    displayed = true;
                }
                clicked = false;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // A failure before the first successful load destroys the view and reports the
                // failure; failures after that are ignored.
                if (!displayed) {
                    bannerView.stopAutoRefresh();
                    bannerView.destroy();
                    trackLoadFailure(MaxBannerAdapter.this, error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                try {
                    // Each click gets a fresh holder, and exceptions are swallowed so the listener
                    // never throws.
                    final BannerAdHolder adWrapper = new BannerAdHolder(bannerView, ad);
                    loadWithValue(adWrapper, clicked, new String[0]);
                    clicked = true;
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                BannerAdHolder adHolder = new BannerAdHolder(bannerView, ad);
                trackDisplayFailure(MaxBannerAdapter.this, adHolder, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        bannerView.setRevenueListener(ad -> reportRevenue(bannerView, ad));

        try {
            // The DTB response or error is passed to MAX under fixed keys; if setting them fails,
            // the error is ignored and loading still proceeds.
            if (dtbAdResponse != null) {
                bannerView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
            }
            if (adError != null) {
                bannerView.setLocalExtraParameter("amazon_ad_error", adError);
            }
        } catch (Exception ignore) {
        }
        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels for the device
        // density; the width fills the parent.
        int adHeight = AppLovinSdkUtils.dpToPx(context, AppLovinSdkUtils.isTablet(context) ? 90 : 50);

        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));

        String placementId = resolveChannelId(adRequest.getPlacement());
        // The placement is set only when resolveChannelId returns a non-empty id.
        if (!TextUtils.isEmpty(placementId)) {
            bannerView.setPlacement(placementId);
        }
        // A non-zero timeoutSeconds is passed as the refresh interval in string form, so 30
        // becomes "30"; with no channel options nothing is set.
        if (channel != null && channel.timeoutSeconds != 0) {
            bannerView.setExtraParameter("ad_refresh_seconds", String.valueOf(channel.timeoutSeconds));
        }

        // Load the first ad
        bannerView.loadAd();
    }
}
