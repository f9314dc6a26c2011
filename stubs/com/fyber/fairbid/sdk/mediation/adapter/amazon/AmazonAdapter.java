/* Stand-in for the FairBid SDK's Amazon (APS) adapter: starts the APS stand-in with the app key of the
 * config's Amazon settings; a fetch asks the APS stand-in, which answers no bid, for a bid on the slot
 * the instance id names through the SDK's APS bid fetcher of the ad type (ApsBidFetcher interstitial,
 * ApsRewardedAdFactory rewarded video, ApsBannerBidFetcher banner); and its table of price points (encoded
 * point to price), which the price lookup reads; it stays empty, as no APS bid is ever received. */
package com.fyber.fairbid.sdk.mediation.adapter.amazon;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.AmazonPriceLookup;
import com.fyber.offerwall.ApsApiWrapper;
import com.fyber.offerwall.ApsBidFetcher;
import com.fyber.offerwall.ApsBannerBidFetcher;
import com.fyber.offerwall.ApsRewardedAdFactory;
import com.fyber.offerwall.CallbackExecutor;
import com.fyber.offerwall.NetworkInstanceConfig;
import com.fyber.offerwall.ScreenUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class AmazonAdapter extends NetworkAdapter {
    public final Map<String, Double> pricePoints = new HashMap<>();

    public AmazonAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "Amazon";
    }

    @Override
    public String getMarketingName() {
        return "Amazon Publisher Services";
    }

    @Override
    public String getMarketingVersion() {
        return null;
    }

    @Override
    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    }

    /** Registers with APS under the app key of the config's Amazon settings; started once registered. */
    @Override
    public void start() {
        NetworkInstanceConfig settings = ServiceLocator.INSTANCE.getMediationConfig().networks.get(getCanonicalName());
        AdRegistration.getInstance(settings == null ? null : settings.get("app_key"), context);
        adapterStarted.set(AdRegistration.isInitialized());
    }

    @Override
    protected void fetchCachedAd(FetchOptions fetchOptions, SettableFuture<DisplayableFetchResult> loaded) {
        String slotUuid = fetchOptions.getNetworkInstanceId();
        CallbackExecutor executor = ServiceLocator.INSTANCE.getMainThreadExecutor();
        AmazonPriceLookup priceLookup = new AmazonPriceLookup(this);
        DTBAdRequest request = new DTBAdRequest();
        DTBAdCallback bidFetcher;
        switch (fetchOptions.getAdType()) {
            case INTERSTITIAL:
                request.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotUuid));
                bidFetcher = new ApsBidFetcher(loaded, executor, context, activityProvider, new ApsApiWrapper(), priceLookup);
                break;
            case REWARDED:
                request.setSizes(new DTBAdSize.DTBVideo(320, 480, slotUuid));
                bidFetcher = new ApsRewardedAdFactory(loaded, executor, context, activityProvider, new ApsApiWrapper(), priceLookup);
                break;
            default:
                ScreenUtils screenUtils = screenUtils(fetchOptions);
                DTBAdSize size = screenUtils.isTablet() ? new DTBAdSize(728, 90, slotUuid) : new DTBAdSize(320, 50, slotUuid);
                request.setSizes(size);
                bidFetcher = new ApsBannerBidFetcher(size.getWidth(), size.getHeight(), screenUtils, fetchOptions, loaded, executor, context,
                        activityProvider, new ApsApiWrapper(), priceLookup);
        }
        request.loadAd(bidFetcher);
    }
}
