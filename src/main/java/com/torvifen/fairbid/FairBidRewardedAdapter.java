/*
 * Loads and shows FairBid rewarded ads for one placement tag. requestRewardedAd creates a fresh
 * listener on the static Rewarded API and then requests the tag. When an ad becomes available, it
 * is wrapped in a FairBidRewardedAdInfo held by that listener and passed to dispatchShow.
 * showAdOnView later stamps the ad with a tracking id and timestamp, puts them with the event
 * params into the show's custom data, and shows it. The listener's show, click, completion and
 * hide callbacks then report using the same tid and p_ts values.
 */
package com.torvifen.fairbid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FairBidRewardedAdapter extends FairBidAdapterBase<FairBidRewardedAdInfo> {
    private static final Map<String, RewardedListener> LISTENERS = new ConcurrentHashMap<>();
    private static final RewardedListener DISPATCHER = new RewardedListener() {
        @Override
        public void onAvailable(@NonNull String s) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onAvailable(s);
            }
        }

        @Override
        public void onUnavailable(@NonNull String s) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onUnavailable(s);
            }
        }

        @Override
        public void onRequestStart(@NonNull String s) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onRequestStart(s);
            }
        }

        @Override
        public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onShow(s, impressionData);
            }
        }

        @Override
        public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onShowFailure(s, impressionData);
            }
        }

        @Override
        public void onClick(@NonNull String s) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onClick(s);
            }
        }

        @Override
        public void onCompletion(@NonNull String s, boolean userRewarded) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onCompletion(s, userRewarded);
            }
        }

        @Override
        public void onHide(@NonNull String s) {
            RewardedListener l = LISTENERS.get(s);
            if (l != null) {
                l.onHide(s);
            }
        }
    };

    @Override
    public boolean isValid(FairBidRewardedAdInfo adInfo) {
        // Valid only when the ad object exists and Rewarded reports the pid tag as available at
        // call time.
        return adInfo != null && Rewarded.isAvailable(pidConfig.tag);
    }

    @Override
    public boolean showAdOnView(Activity activity, final ViewGroup container, String placement, FairBidRewardedAdInfo adInfo) {
        // cancel runs before the Activity check, so it happens even when the show is refused.
        cancel(adInfo);

        if (activity == null) {
            failWithMessage(adInfo, "NoA");
            return false;
        }

        // The same timestamp feeds buildSignature and the custom data, so the signature and
        // timestamp sent together always match.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String trackingId = buildSignature(timeStamp);
        String customData = buildRequestParams(trackingId, timeStamp, buildEventParams(adInfo));
        // Stamps the ad only on its first show. A repeat show keeps the original tid and
        // timestamp, so later callbacks report the first values even though the new custom data
        // carries fresh ones.
        if (TextUtils.isEmpty(adInfo.trackingId) && TextUtils.isEmpty(adInfo.timestamp)) {
            adInfo.trackingId = trackingId;
            adInfo.timestamp = timeStamp;
        }
        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("data", customData);
        ShowOptions showOptions = new ShowOptions();
        showOptions.setCustomParameters(customParameters);
        // Returning true only means the show was issued; its outcome arrives later through the
        // listener.
        Rewarded.show(pidConfig.tag, showOptions, activity);
        return true;
    }

    public FairBidRewardedAdapter(ConfigEntry pidConfig, AtomicBoolean initialized, FairBidChannelConfig channelConfig) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.REWARDED_VIDEO), pidConfig, initialized, channelConfig);
    }

    @Override
    public void release(FairBidRewardedAdInfo impressionAdInfo) {
        // Nothing is freed here.
    }

    @Override
    public void requestRewardedAd(Activity activity, AdRequest2 request) {
        LISTENERS.put(pidConfig.tag, new RewardedListener() {
            // Per-request state: the ad from the latest onAvailable, and whether a show or click
            // was already reported. These flags are passed as the passive argument, so only the
            // first report goes out as false.
            public FairBidRewardedAdInfo currentAd;
            public boolean hasShown;
            public boolean hasClicked;

            @Override
            public void onAvailable(@NonNull String placementId) {
                ImpressionData impressionData = Rewarded.getImpressionData(placementId);

                // When impression data is missing or blocked, isRenderingBlocked has already
                // failed the load, and nothing is dispatched.
                if (isRenderingBlocked(impressionData, "rewardVideo")) {
                    return;
                }

                currentAd = new FairBidRewardedAdInfo(impressionData);
                dispatchShow(currentAd);
            }

            @Override
            public void onUnavailable(@NonNull String placementId) {
                failWith("ldFail");
            }

            @Override
            public void onRequestStart(@NonNull String placementId) {

            }

            @Override
            public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
                if (currentAd == null) {
                    return;
                }
                // Replaces the impression data with the data from the actual show, so revenue and
                // accuracy reflect this impression.
                currentAd.impressionData = impressionData;

                // The first show passes passive false and later shows pass true, while the paid
                // impression is reported on every show.
                loadNow(currentAd, hasShown, buildRewardParams(FairBidRewardedAdapter.this, currentAd));
                reportPaidImpression(currentAd);

                hasShown = true;
            }

            @Override
            public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
                //show failure
                failWithMessage(currentAd, "shFail");
            }

            @Override
            public void onClick(@NonNull String placementId) {
                if (currentAd == null) {
                    return;
                }
                // The first click passes passive false and later clicks pass true.
                showWithMap(currentAd, hasClicked, buildRewardParams(FairBidRewardedAdapter.this, currentAd));
                hasClicked = true;
            }

            @Override
            public void onCompletion(@NonNull String placementId, boolean userRewarded) {
                //video play end
                if (currentAd != null) {
                    // Completion is reported whether or not the user was rewarded.
                    loadWithParams(currentAd, buildRewardParams(FairBidRewardedAdapter.this, currentAd));
                }
            }

            @Override
            public void onHide(@NonNull String placementId) {
                // Unlike the other callbacks, this runs even when currentAd is null, in which case
                // buildRewardParams returns an empty map.
                preload(currentAd, buildRewardParams(FairBidRewardedAdapter.this, currentAd));
            }
        });
        // The listener is set before the request so that every callback for this tag reaches this
        // request's state.
        Rewarded.setRewardedListener(DISPATCHER);
        Rewarded.request(pidConfig.tag);
    }

    /**
     * Returns tid and p_ts from the ad, or an empty map for a null ad; both values are null until
     * showAdOnView stamps the ad.
     */
    public static Map<String, String> buildRewardParams(final FairBidRewardedAdapter filter, FairBidRewardedAdInfo ad) {
        Map<String, String> param = new HashMap<>();
        if (ad != null) {
            param.put("tid", ad.trackingId);
            param.put("p_ts", ad.timestamp);
        }
        return param;
    }
}
