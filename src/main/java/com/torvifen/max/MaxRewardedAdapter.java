/*
 * Loads and shows AppLovin MAX rewarded ads, asking Amazon APS for a bid first. loadApsAd requests
 * an APS video slot sized to the screen orientation. Both the success and the failure path lead to
 * loadMaxAd, which attaches the Amazon response or error to the MAX ad and loads it. A one-element
 * holder array is shared by the MAX listener and the revenue listener: onAdLoaded fills it, and
 * the display, click, reward, hide and revenue events read it to tag their reports with the
 * holder's tid and p_ts. showAdOnView stamps fresh identifiers on a loaded holder and shows it.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;

public class MaxRewardedAdapter extends ApsMaxChannel<RewardedAdHolder> {

    public MaxRewardedAdapter(AppLovinSdk sdk, RemoteConfig.ConfigEntry entry, MaxAdOptions options) {
        super(sdk, AdContext.create(entry, AdContext.AdFormat.REWARDED_VIDEO), entry, false, options);
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String extra, RewardedAdHolder adHolder) {
        RewardedAdHolder holder = (RewardedAdHolder) adHolder;
        cancel(holder);
        // tid is the current time in milliseconds as a decimal string, and both the signature and
        // the request params are built from it.
        String tid = String.valueOf(System.currentTimeMillis());
        String ts = buildSignature(tid);
        String adParams = buildRequestParams(ts, tid, null);
        holder.recordIdentifiersOnce(ts, tid);
        try {
            // The first showAd argument is the MAX placement, taken from the channel when one is
            // set, and adParams goes in as custom data. A true result means only that showAd did
            // not throw.
            holder.rewardedAd.showAd(channel != null ? channel.getExtra(extra) : null, adParams);
            return true;
        } catch (Exception e) {
            failWithMessage(holder, e.getMessage());
        }
        return false;
    }

    @Override
    public void release(RewardedAdHolder adObj) {
        RewardedAdHolder holder = (RewardedAdHolder) adObj;
    }

    @Override
    public void loadApsAd(Context context, AdRequest2 adRequest) {
        Activity activity = BaseAdLoader.toActivity(this, context);
        // Without an Activity nothing is requested and no load callback of any kind fires.
        if (activity == null) return;
        DTBAdRequest request = new DTBAdRequest();
        int orientation = AppLovinSdkUtils.getOrientation(context);
        // Portrait asks for a 320x480 video slot and landscape swaps it to 480x320.
        DTBAdSize.DTBVideo sizes = new DTBAdSize.DTBVideo(320, 480, apsSlotId);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sizes = new DTBAdSize.DTBVideo(480, 320, apsSlotId);
        }
        request.setSizes(sizes);
        // Both outcomes go on to loadMaxAd, so the MAX load happens whether or not Amazon returns
        // a bid.
        request.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                loadMaxAd(activity, null, adError);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                loadMaxAd(activity, dtbAdResponse, null);
            }

        });
    }

    public final void loadMaxAd(Activity activity, DTBAdResponse dtbResponse, AdError apsError) {
        // One-element array so that the anonymous listener and the revenue lambda, which can only
        // capture effectively final locals, share the holder set in onAdLoaded. Until that event
        // it stays null.
        RewardedAdHolder[] holders = new RewardedAdHolder[1];
        // getInstance returns the SDK's shared rewarded ad for this unit id, so setListener below
        // replaces any listener that an earlier load installed.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(apsAppId, sdk, activity);
        try {
            // The Amazon bid or error is stored under the keys that MAX's Amazon integration
            // reads. If storing them throws, the load still goes ahead.
            if (dtbResponse != null) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbResponse);
            }
            if (apsError != null) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", apsError);
            }
        } catch (Exception ignore) {}
        rewardedAd.setListener(new MaxRewardedAdListener() {
            // Each flag is passed as false on the first event and true on later ones, so the
            // callee can tell a first display or click from a repeat. rewarded makes
            // loadWithParams run at most once per listener.
            public boolean displayed, clicked, rewarded;

            @Override
            public void onAdLoaded(MaxAd ad) {
                RewardedAdHolder holder = new RewardedAdHolder(rewardedAd, ad);
                holders[0] = holder;
                dispatchShow(holder);
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                notifyLoadFailed(maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                RewardedAdHolder holder = holders[0];
                if (holder != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                    loadDelayed(holder, displayed, extra, 0L);
                    displayed = true;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                RewardedAdHolder holder = holders[0];
                if (holder != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                    showWithMap(holders[0], clicked, extra);
                    clicked = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                HashMap<String, String> extra = new HashMap<>();
                RewardedAdHolder holder = holders[0];
                if (holder != null) {
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                }
                try {
                    // If the ad closes before onUserRewarded fired, loadWithParams runs here
                    // instead, and the flag stops a later reward event from running it again. The
                    // holder may still be null here, in which case the extra map stays empty.
                    if (!rewarded) {
                        loadWithParams(holder, extra);
                        rewarded = true;
                    }
                } catch (Exception ignore) {}
                // notifyAdAction runs on every hide, even when no holder was stored.
                preload(holders[0], extra);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                fail(holders[0], maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (rewarded) return;
                RewardedAdHolder holder = holders[0];
                if (holder != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                    loadWithParams(holder, extra);
                    rewarded = true;
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {}

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {}

        });
        // The lambda passes the shared array, so trackRevenue reads whichever holder is current
        // when revenue arrives.
        rewardedAd.setRevenueListener(ad -> trackRevenue(holders, ad));
        rewardedAd.loadAd();
    }

    /**
     * Prefers the ad captured at load time over the one the revenue callback passes. Nothing is
     * reported before a holder exists, and any exception is swallowed.
     */
    public final void trackRevenue(RewardedAdHolder[] holders, MaxAd ad) {
        try {
            RewardedAdHolder holder = holders[0];
            if (holder != null) {
                if (holder.ad != null) {
                    ad = holder.ad;
                }
                reportMetric(holder, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            }
        } catch (Exception ignored) {}
    }

}
