/* Stand-in for the FairBid SDK's AdMob adapter: the network adapter of Google Mobile Ads. It starts
 * Google Mobile Ads, and a fetch builds the SDK's AdMob cached ad of the ad type and loads it
 * through Google Mobile Ads; the Google Mobile Ads stand-in answers each load with no fill. */
package com.fyber.fairbid.sdk.mediation.adapter.admob;

import android.content.Context;

import android.app.Activity;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.ActivityResumeListener;
import com.fyber.offerwall.AdCallbackAdapter;
import com.fyber.offerwall.AdMobCachedBannerAd;
import com.fyber.offerwall.AdMobCachedInterstitialAd;
import com.fyber.offerwall.AdMobCachedRewardedAd;
import com.fyber.offerwall.RewardedLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.EnumSet;

public class AdMobAdapter extends NetworkAdapter {
    public AdMobAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "AdMob";
    }

    @Override
    public String getMarketingName() {
        return "AdMob";
    }

    /** The Google Mobile Ads stand-in carries no SDK version. */
    @Override
    public String getMarketingVersion() {
        return null;
    }

    @Override
    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    }

    /** Starts Google Mobile Ads; the adapter has started once its initialisation completes. */
    @Override
    public void start() {
        MobileAds.initialize(context, status -> adapterStarted.set(MobileAds.initialized));
    }

    /** Listens for the ad activity of the network; nothing to do while ad transparency is off. */
    protected ActivityResumeListener activityInterceptor() {
        return new ActivityResumeListener(getActivities(), activityProvider, activity -> kotlin.Unit.INSTANCE, activity -> true);
    }

    @Override
    protected void fetchCachedAd(FetchOptions fetchOptions, SettableFuture<DisplayableFetchResult> loaded) {
        String instanceId = fetchOptions.getNetworkInstanceId();
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        switch (fetchOptions.getAdType()) {
            case INTERSTITIAL:
                AdMobCachedInterstitialAd interstitial = new AdMobCachedInterstitialAd(instanceId, context, activityProvider,
                        ServiceLocator.INSTANCE.getMainThreadExecutor(), activityInterceptor(), this, AdMobInterceptor.INSTANCE, adDisplay);
                InterstitialAd.load(context, instanceId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onLoad(interstitial, ad, loaded);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onLoadFailed(interstitial, error, loaded);
                    }
                });
                break;
            case REWARDED:
                AdMobCachedRewardedAd rewarded = new AdMobCachedRewardedAd(instanceId, context, activityProvider,
                        ServiceLocator.INSTANCE.getMainThreadExecutor(), activityInterceptor(), this, AdMobInterceptor.INSTANCE, adDisplay);
                RewardedAd.load(context, instanceId, new AdRequest.Builder().build(), new RewardedLoadCallback(rewarded, loaded));
                break;
            default:
                Activity activity = bannerActivity(loaded);
                if (activity != null) {
                    new AdMobCachedBannerAd(instanceId, activity, fetchOptions.getInternalBannerOptions(), screenUtils(fetchOptions),
                            ServiceLocator.INSTANCE.getMainThreadExecutor(), adDisplay).load(new AdRequest.Builder(), loaded);
                }
        }
    }

    /** A full-screen ad loaded: its cached ad takes it and the fetch settles with the cached ad. */
    protected static <T> void onLoad(AdCallbackAdapter<T> cachedAd, T ad, SettableFuture<DisplayableFetchResult> loaded) {
        cachedAd.onLoad(ad);
        loaded.set(new DisplayableFetchResult(cachedAd));
    }

    /** A full-screen ad failed to load: its cached ad hears of it and the fetch settles with the failure. */
    protected static void onLoadFailed(AdCallbackAdapter<?> cachedAd, LoadAdError error, SettableFuture<DisplayableFetchResult> loaded) {
        cachedAd.onLoadFailed(error);
        loaded.set(new DisplayableFetchResult(loadFailure(error)));
    }

    /** The fetch failure of a Google Mobile Ads load error. */
    protected static FetchFailure loadFailure(LoadAdError error) {
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return new FetchFailure(RequestFailure.NETWORK_ERROR, error.getMessage());
            case AdRequest.ERROR_CODE_NO_FILL:
                return new FetchFailure(RequestFailure.NO_FILL, error.getMessage());
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return new FetchFailure(RequestFailure.CONFIGURATION_ERROR, error.getMessage());
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return new FetchFailure(RequestFailure.INTERNAL, error.getMessage());
            default:
                return new FetchFailure(RequestFailure.UNKNOWN, error.getMessage());
        }
    }
}
