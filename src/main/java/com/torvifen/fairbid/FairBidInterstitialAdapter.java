package com.torvifen.fairbid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads and shows FairBid interstitials for one placement tag, reporting load, show, click, close
 * and failure through the base adapter. requestRewardedAd installs a listener on the static
 * Interstitial class and then requests the tag. onAvailable creates the ad info that the later
 * callbacks need, so shows and clicks arriving before it are dropped. showAdOnView builds signed
 * request parameters, copies them into the ad info as tracking data when it has none, and passes
 * them to Interstitial.show.
 */
public class FairBidInterstitialAdapter extends FairBidAdapterBase<FairBidImpressionAdInfo> {
    private static final Map<String, InterstitialListener> LISTENERS = new ConcurrentHashMap<>();
    private static final InterstitialListener DISPATCHER = new InterstitialListener() {
        @Override
        public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onShow(s, impressionData);
            }
        }

        @Override
        public void onRequestStart(@NonNull String s) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onRequestStart(s);
            }
        }

        @Override
        public void onAvailable(@NonNull String s) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onAvailable(s);
            }
        }

        @Override
        public void onUnavailable(@NonNull String s) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onUnavailable(s);
            }
        }

        @Override
        public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onShowFailure(s, impressionData);
            }
        }

        @Override
        public void onClick(@NonNull String s) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onClick(s);
            }
        }

        @Override
        public void onHide(@NonNull String s) {
            InterstitialListener l = LISTENERS.get(s);
            if (l != null) {
                l.onHide(s);
            }
        }
    };

    /**
     * Returns tid and p_ts from the ad info, or an empty map when info is null, so onHide still
     * has a map even if no ad ever loaded.
     */
    private Map<String, String> buildExtras(FairBidImpressionAdInfo FairBidImpressionAdInfo) {
        Map<String, String> hashMap = new HashMap<>();
        if (FairBidImpressionAdInfo != null) {
            hashMap.put("tid", FairBidImpressionAdInfo.trackingId);
            hashMap.put("p_ts", FairBidImpressionAdInfo.timestamp);
        }
        return hashMap;
    }

    public FairBidInterstitialAdapter(RemoteConfig.ConfigEntry pidConfig, AtomicBoolean shownFlag, FairBidChannelConfig config) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.INTERSTITIAL), pidConfig, shownFlag, config);
    }

    @Override
    public void requestRewardedAd(Activity activity, AdRequest2 adRequest2) {
        LISTENERS.put(pidConfig.tag, new InterstitialListener() {
            // Each flag is passed before it is set, so only the first show or click is reported
            // with false.
            private boolean impressed;
            private boolean clicked;
            private FairBidImpressionAdInfo info;

            @Override
            public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
                if (this.info == null) {
                    return;
                }
                info.impressionData = impressionData;
                loadNow(info, impressed, buildExtras(info));
                reportPaidImpression(info);
                impressed = true;
            }

            @Override
            public void onRequestStart(@NonNull String s) {
            }

            @Override
            public void onAvailable(@NonNull String s) {
                // Impression data is fetched by tag. If isRenderingBlocked rejects it, no info is
                // created and neither a load nor a failure is reported from this callback.
                ImpressionData impressionData = Interstitial.getImpressionData(s);
                if (isRenderingBlocked(impressionData, "interstitial")) {
                    return;
                }
                this.info = new FairBidImpressionAdInfo(impressionData);
                FairBidInterstitialAdapter.this.dispatchShow(this.info);
            }

            @Override
            public void onUnavailable(@NonNull String s) {
                FairBidInterstitialAdapter.this.failWith("fail");
            }

            @Override
            public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
                // info is still null here if the show fails before onAvailable ran.
                FairBidInterstitialAdapter.this.failWithMessage(info, "show failed");
            }

            @Override
            public void onClick(@NonNull String s) {
                if (this.info == null) {
                    return;
                }
                showWithMap(info, clicked, buildExtras(info));
                clicked = true;
            }

            @Override
            public void onHide(@NonNull String s) {
                FairBidInterstitialAdapter.this.preload(info, buildExtras(info));
            }
        });
        Interstitial.setInterstitialListener(DISPATCHER);
        Interstitial.request(pidConfig.tag);
    }

    @Override
    public boolean isValid(FairBidImpressionAdInfo obj) {
        // An ad counts as valid only with a non-null info and while FairBid still reports the tag
        // available.
        return obj != null && Interstitial.isAvailable(pidConfig.tag);
    }

    @Override
    public void release(FairBidImpressionAdInfo FairBidImpressionAdInfo) {
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String tag, FairBidImpressionAdInfo FairBidImpressionAdInfo) {
        boolean success = false;
        cancel(FairBidImpressionAdInfo);
        String errMsg = null;
        if (activity == null) {
            errMsg = "NoA";
        } else if (Interstitial.isAvailable(pidConfig.tag)) {
            // The same millisecond string is used as the signature input and as the stored
            // timestamp.
            String currentTimeMillis = String.valueOf(System.currentTimeMillis());
            String buildSignature = this.buildSignature(currentTimeMillis);
            String buildRequestParams = this.buildRequestParams(buildSignature, currentTimeMillis, buildEventParams(FairBidImpressionAdInfo));
            // Tracking fields are filled only when both are empty, so an info shown again keeps
            // its first signature and time; buildExtras later sends them as tid and p_ts.
            if (TextUtils.isEmpty(FairBidImpressionAdInfo.trackingId) && TextUtils.isEmpty(FairBidImpressionAdInfo.timestamp)) {
                FairBidImpressionAdInfo.trackingId = buildSignature;
                FairBidImpressionAdInfo.timestamp = currentTimeMillis;
            }
            Map<String, String> hashMap = new HashMap<>();
            // The signed request parameters reach the SDK as the custom parameter "data".
            hashMap.put("data", buildRequestParams);
            ShowOptions showOptions = new ShowOptions();
            showOptions.setCustomParameters(hashMap);
            Interstitial.show(pidConfig.tag, showOptions, activity);
            // Show ok
            return true;
        } else {
            errMsg = "AdUnable";
        }
        // A null activity fails with "NoA" and an unavailable tag with "AdUnable"; both paths
        // return false.
        failWithMessage(FairBidImpressionAdInfo, errMsg);
        return success;
    }
}
