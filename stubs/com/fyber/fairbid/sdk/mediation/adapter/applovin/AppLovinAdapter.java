/* Stand-in for the FairBid SDK's AppLovin adapter: starts the AppLovin stand-in with the SDK key of
 * the config's AppLovin settings; an interstitial fetch builds the SDK's AppLovin cached interstitial
 * and loads the zone's next ad, a rewarded fetch the SDK's AppLovin rewarded ad and a banner fetch
 * its AppLovin banner loader, each loading through the AppLovin stand-in, which answers no fill; and
 * its mapping of AppLovin's load error codes to FairBid request failures. */
package com.fyber.fairbid.sdk.mediation.adapter.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.AppLovinCachedInterstitialAd;
import com.fyber.offerwall.AppLovinRewardedAd;
import com.fyber.offerwall.BannerAdLoader2;
import com.fyber.offerwall.NetworkInstanceConfig;

import java.util.EnumSet;

public class AppLovinAdapter extends NetworkAdapter {
    public AppLovinAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "AppLovin";
    }

    @Override
    public String getMarketingName() {
        return "AppLovin";
    }

    @Override
    public String getMarketingVersion() {
        return null;
    }

    @Override
    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    }

    /** Starts the AppLovin SDK with the SDK key of the config's AppLovin settings; started once initialised. */
    @Override
    public void start() {
        NetworkInstanceConfig settings = ServiceLocator.INSTANCE.getMediationConfig().networks.get(getCanonicalName());
        String sdkKey = settings == null ? null : settings.get("sdk_key");
        AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
        sdk.initializeSdk(configuration -> adapterStarted.set(sdk.isInitialized()));
    }

    @Override
    protected void fetchCachedAd(FetchOptions fetchOptions, SettableFuture<DisplayableFetchResult> loaded) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        String zoneId = fetchOptions.getNetworkInstanceId();
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        switch (fetchOptions.getAdType()) {
            case INTERSTITIAL:
                AppLovinCachedInterstitialAd ad = new AppLovinCachedInterstitialAd(zoneId, context, sdk,
                        loaded, AppLovinInterceptor.INSTANCE, adDisplay);
                sdk.getAdService().loadNextAdForZoneId(ad.getInstanceId(), ad.getListener());
                break;
            case REWARDED:
                new AppLovinRewardedAd(zoneId, context, sdk, loaded, AppLovinInterceptor.INSTANCE, adDisplay).load();
                break;
            default:
                Activity activity = bannerActivity(loaded);
                if (activity != null) {
                    new BannerAdLoader2(zoneId, activity, screenUtils(fetchOptions), sdk, loaded, ServiceLocator.INSTANCE.getMainThreadExecutor(),
                            adDisplay, new BannerAdLoader2.DefaultBannerAdFactory()).startLoad();
                }
        }
    }

    /** 204 no fill; -103/-102 no or failed network; -1001 timeout; -300/-7 bad request or zone. */
    public static RequestFailure getRequestFailure(int errorCode) {
        switch (errorCode) {
            case 204:
                return RequestFailure.NO_FILL;
            case -103:
            case -102:
                return RequestFailure.NETWORK_ERROR;
            case -1001:
                return RequestFailure.TIMEOUT;
            case -300:
            case -7:
                return RequestFailure.CONFIGURATION_ERROR;
            default:
                return RequestFailure.UNKNOWN;
        }
    }
}
