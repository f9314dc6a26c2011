/*
 * Loads IronSource banners with an Amazon APS bid attached and reports their impressions.
 * loadBanner first rebuilds the banner layout and its listeners through createBanner, then
 * requests an APS bid sized from the request width. Success and failure both lead to
 * loadBannerWithBid, which passes any bid to IronSource as network data and loads the banner. The
 * first loaded ad is wrapped with its layout and DTB request and reported. showAdOnView adds the
 * layout to the parent view, the shared usedAuctionId set decides which later impressions are
 * reported, and release tears everything down.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class BannerAdapter extends BaseAdapter2 {
    public IronSourceBannerLayout bannerLayout;
    public ImpressionDataListener impressionDataListener;
    /**
     * Holds the auction ids of the shown banner and of impressions already reported; every access
     * synchronizes on the set itself. While it is empty, onImpression reports nothing.
     */
    public final Set<String> usedAuctionId = new HashSet<>();

    public BannerAdapter(RemoteConfig.ConfigEntry pidConfig, AtomicBoolean hasInited, IronSourceChannelConfig channel) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.BANNER), pidConfig, hasInited, channel);
    }

    @Override
    public void loadBanner(Activity activity, final AdRequest2 adRequest) {
        DTBAdRequest request = new DTBAdRequest();
        // createBanner runs before the bid request, so the new layout exists by the time either
        // DTB callback calls loadBannerWithBid.
        createBanner(activity, request);
        DTBAdSize dtbSize = new DTBAdSize(320, 50, placementId);
        // Only a width of exactly 728 switches the bid to 728x90; any other width, including 0,
        // bids 320x50.
        int width = adRequest.getWidth();
        if (width == 728) {
            dtbSize = new DTBAdSize(width, 90, placementId);
        }
        DTBAdSize finalDtbSize = dtbSize;
        request.setSizes(finalDtbSize);
        request.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                loadBannerWithBid(BannerAdapter.this, adRequest, null);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                loadBannerWithBid(BannerAdapter.this, adRequest, response);
            }
        });
    }

    public static void loadBannerWithBid(BannerAdapter adapter, AdRequest2 adRequest, DTBAdResponse response) {
        // A null response, which comes from onFailure, skips the bid data and the banner still
        // loads.
        if (null != response) {
            try {
                JSONObject bidObj = new JSONObject();
                bidObj.put("bidInfo", SDKUtilities.getBidInfo(response));
                bidObj.put("pricePointEncoded", SDKUtilities.getPricePoint(response));
                bidObj.put("uuid", adapter.placementId);
                // Any exception while building the bid, such as an empty DTB ad list, silently
                // drops the bid and the banner still loads.
                bidObj.put("width", response.getDTBAds().get(0).getWidth());
                bidObj.put("height", response.getDTBAds().get(0).getHeight());
                JSONObject resultJson = new JSONObject();
                // The bid is keyed by the banner ad unit name and handed to IronSource under the
                // "APS" network.
                resultJson.put(IronSource.AD_UNIT.BANNER.toString(), bidObj);
                IronSource.setNetworkData("APS", resultJson);
            } catch (Exception e) {
            }
        }
        try {
            IronSource.loadBanner(adapter.bannerLayout, adapter.resolvePlacement(adRequest.getPlacement()));
        } catch (Exception e) {
            // A load exception becomes the failure "ld(" + message + ")", for example "ld(boom)".
            adapter.failWith("ld" + "(" + e.getMessage() + ")");
        }
    }

    public final void createBanner(final Activity activity, DTBAdRequest request) {
        // The previous layout and impression listener are removed and the auction ids cleared
        // before a new layout is made, so this adapter keeps only one live layout and one
        // impression listener.
        IronSource.destroyBanner(bannerLayout);
        IronSource.removeImpressionDataListener(this.impressionDataListener);
        synchronized (this.usedAuctionId) {
            this.usedAuctionId.clear();
        }
        ISBannerSize size = ISBannerSize.BANNER;
        size.setAdaptive(true);
        bannerLayout = IronSource.createBanner(activity, size);
        // The lambda captures this load's DTB request, so impressions are wrapped and resumed with
        // the request that went with this layout.
        this.impressionDataListener = impressionData -> onImpression(request, impressionData);
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            public boolean clickTracked = false;
            public BannerAdWithRequest adData;

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                // Only the first onAdLoaded on this layout is wrapped and reported; later calls
                // return early and keep the first data.
                if (null != adData) {
                    return;
                }
                adData = new BannerAdWithRequest(adInfo, bannerLayout, request);
                reportLoaded(BannerAdapter.this, adData);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                reportLoadFailure(BannerAdapter.this, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                // The first click passes false and later ones pass true; adData is null if no load
                // has arrived.
                loadWithValue(adData, clickTracked);
                clickTracked = true;
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }
        });
        IronSource.addImpressionDataListener(this.impressionDataListener);
    }

    public static void reportLoaded(BannerAdapter bannerAdapter, Object adData) {
        bannerAdapter.dispatchShow(adData);
    }

    public static void reportLoadFailure(BannerAdapter bannerAdapter, int code, String errorMessage) {
        bannerAdapter.notifyLoadFailed(code, errorMessage);
    }

    @Override
    public void release(Object ad) {
        BannerAdWithRequest adData = (BannerAdWithRequest) ad;
        if (null != adData) {
            // Clearing the auction ids stops onImpression from reporting for this banner, because
            // it returns while the set is empty.
            synchronized (this.usedAuctionId) {
                this.usedAuctionId.clear();
            }
            DTBAdRequest request = adData.request;
            if (null != request) {
                request.stop();
            }
            IronSource.destroyBanner(adData.bannerLayout);
            IronSource.removeImpressionDataListener(this.impressionDataListener);
            adData.release();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup parentView, String traceTag, Object ad) {
        BannerAdWithRequest adData = (BannerAdWithRequest) ad;
        cancel(adData);
        // parentView must be non-null because the layout is added to it; a null activity only
        // skips the lifecycle callbacks.
        adData.bannerLayout.addOnAttachStateChangeListener(new ApsBannerAttachListener(this, adData));
        if (null != activity) {
            adData.application = activity.getApplication();
            adData.lifecycleCallbacks = new BannerLifecycleCallbacks(adData);
            adData.application.registerActivityLifecycleCallbacks(adData.lifecycleCallbacks);
        }
        synchronized (this.usedAuctionId) {
            // Adding the shown ad's auction id makes the set non-empty, which turns on impression
            // reporting. It also marks that auction so its own impression is not reported again.
            usedAuctionId.add(adData.adInfo.getAuctionId());
        }
        parentView.addView(adData.bannerLayout);
        return true;
    }

    // Reports each banner impression of a shown banner once per auction
    public final void onImpression(DTBAdRequest request, ImpressionData impressionData) {
        if (null == impressionData) {
            // A null impression is reported as the failure "ad null" on a wrapper with an empty
            // AdInfo.
            failWithMessage(new BannerAdWithRequest(new AdInfo(), bannerLayout, request), "ad null");
        } else if (!impressionData.getAdUnit().equals("banner")) {
            return;
        } else {
            synchronized (this.usedAuctionId) {
                // Example: after showing auction A the set is {A}. An impression for A returns;
                // one for B adds B and is reported; a second one for B returns. Before any show,
                // or after release, every banner impression is skipped.
                if (this.usedAuctionId.contains(impressionData.getAuctionId()) || this.usedAuctionId.isEmpty()) {
                    return;
                }
                this.usedAuctionId.add(impressionData.getAuctionId());
            }
            AdInfo adInfo = new AdInfo(impressionData);
            BannerAdWithRequest adWithRequest = new BannerAdWithRequest(adInfo, bannerLayout, request);
            // Revenue and precision come from the impression, not from the ad that was loaded.
            reportMetric(adWithRequest, impressionData.getRevenue().doubleValue(), "USD", precisionCode(impressionData.getPrecision()));
            loadNowWithValue(adWithRequest, false);
            if (null != request) {
                try {
                    // Auto refresh of the DTB request is resumed after each reported impression;
                    // any error it throws is ignored.
                    request.resumeAutoRefresh();
                } catch (Exception e) {
                }
            }
        }
    }
}
