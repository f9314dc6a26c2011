/* Stand-in for the FairBid SDK's Google Ad Manager adapter: the AdMob adapter stand-in under the
 * Ad Manager name, whose full-screen fetches build the SDK's Ad Manager cached ads and load them
 * through Google Mobile Ads' Ad Manager calls, plus the test device ids the debug headers register. */
package com.fyber.fairbid.sdk.mediation.adapter.gam;

import android.content.Context;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.offerwall.GamCachedInterstitialAd;
import com.fyber.offerwall.GamCachedRewardedAd;
import com.fyber.offerwall.GamInterceptor;
import com.fyber.offerwall.GamRewardedLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GAMAdapter extends AdMobAdapter {
    /** Test device ids for the ad requests of AdMob and Ad Manager. */
    public static final class AdMobTestDeviceLoader {
        private static final List<String> testDeviceIds = new CopyOnWriteArrayList<>();

        private AdMobTestDeviceLoader() {
        }

        public static void addTestDeviceId(String deviceId) {
            if (deviceId != null && !testDeviceIds.contains(deviceId)) {
                testDeviceIds.add(deviceId);
            }
        }

    }

    public GAMAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "GAM";
    }

    @Override
    public String getMarketingName() {
        return "Google Ad Manager";
    }

    @Override
    protected void fetchCachedAd(FetchOptions fetchOptions, SettableFuture<DisplayableFetchResult> loaded) {
        String instanceId = fetchOptions.getNetworkInstanceId();
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        if (fetchOptions.getAdType() == Constants.AdType.INTERSTITIAL) {
            GamCachedInterstitialAd interstitial = new GamCachedInterstitialAd(instanceId, context, activityProvider,
                    ServiceLocator.INSTANCE.getMainThreadExecutor(), activityInterceptor(), this, new GamInterceptor(), adDisplay);
            AdManagerInterstitialAd.load(context, instanceId, new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd ad) {
                    onLoad(interstitial, ad, loaded);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    onLoadFailed(interstitial, error, loaded);
                }
            });
        } else if (fetchOptions.getAdType() == Constants.AdType.REWARDED) {
            GamCachedRewardedAd rewarded = new GamCachedRewardedAd(activityProvider, ServiceLocator.INSTANCE.getMainThreadExecutor(), adDisplay);
            RewardedAd.load(context, instanceId, new AdManagerAdRequest.Builder().build(), new GamRewardedLoadCallback(rewarded, loaded));
        } else {
            super.fetchCachedAd(fetchOptions, loaded);
        }
    }
}
