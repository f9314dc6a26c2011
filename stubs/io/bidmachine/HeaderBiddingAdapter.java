// Stand-in for BidMachine's HeaderBiddingAdapter: the base of a header-bidding network adapter,
// holding its name, versions and supported ad types.
package io.bidmachine;

import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAd;
import io.bidmachine.unified.UnifiedFullscreenAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class HeaderBiddingAdapter {
    private final String key;
    private final String version;
    private final String adapterVersion;
    private final List<AdsType> supportedTypes;

    protected HeaderBiddingAdapter(String key, String version, String adapterVersion, int minApi, AdsType... types) {
        this.key = key;
        this.version = version;
        this.adapterVersion = adapterVersion;
        this.supportedTypes = Collections.unmodifiableList(Arrays.asList(types));
    }

    public String getKey() {
        return key;
    }

    public List<AdsType> getSupportedTypes() {
        return supportedTypes;
    }

    public boolean isNetworkInitialized(ContextProvider contextProvider) throws Throwable {
        return false;
    }

    public void onNetworkInitialize(ContextProvider contextProvider, InitializationParams initParams,
                                    NetworkConfigParams networkConfigParams,
                                    NetworkInitializationCallback callback) throws Throwable {
        callback.onSuccess();
    }

    public abstract void onCollectHeaderBiddingParams(ContextProvider contextProvider,
                                                      UnifiedAdRequestParams adRequestParams,
                                                      NetworkAdUnit adUnit,
                                                      HeaderBiddingAdRequestParams headerBiddingAdRequestParams,
                                                      HeaderBiddingCollectParamsCallback callback) throws Throwable;

    public void onLossAuction(NetworkAdUnit adUnit) throws Throwable {
    }

    public void clearAuction(NetworkAdUnit adUnit) throws Throwable {
    }

    public UnifiedBannerAd createBanner() {
        return null;
    }

    public UnifiedFullscreenAd createInterstitial() {
        return null;
    }

    public UnifiedFullscreenAd createRewarded() {
        return null;
    }
}
