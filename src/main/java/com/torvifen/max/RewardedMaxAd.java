/*
 * Loads and shows rewarded ads through MaxRewardedAd and turns its listener callbacks into the
 * adapter's tracking calls. loadInterstitial needs an Activity. It gets the MaxRewardedAd for the
 * configured unit and attaches a listener and a revenue listener that share a one-slot array
 * holding the current RewardedAdHolder, then starts the load. The slot is filled only in
 * onAdLoaded, so callbacks that arrive earlier see null and either skip tracking or pass null on.
 * showAdOnView stamps the holder with a tracking id and timestamp before calling showAd. The
 * click, display, hide and reward callbacks read those two values back as the tid and p_ts entries
 * they report.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.Ripper;

import java.util.HashMap;
import java.util.Map;

public class RewardedMaxAd extends AbstractMaxAd<RewardedAdHolder> {


    /**
     * Constructor method.
     * @param sdk
     * @param entry
     * @param channel
     */
    public RewardedMaxAd(AppLovinSdk sdk, RemoteConfig.ConfigEntry entry,
                               MaxAdOptions channel) {
        // The REWARDED AdContext is built from the same config entry that is also handed to the
        // base constructor.
        super(sdk, AdContext.create(entry, AdContext.AdFormat.REWARDED_VIDEO),
                entry, false, channel);
    }

    /**
     * Gets the ripper.
     *
     * @param entry the entry
     * @return the ripper
     */
    @Override
    public Ripper createRipper(RemoteConfig.ConfigEntry entry) {
        // Each call returns a new MaxFallbackRipper for the given entry.
        return new MaxFallbackRipper(entry);
    }

    /**
     * On released.
     *
     * @param ad the ad
     */
    @Override
    public void release(RewardedAdHolder ad) {
        RewardedAdHolder holder = (RewardedAdHolder) ad;
    }


    @Override
    public boolean isValid(RewardedAdHolder wrapper) {
        // The wrapper must be a RewardedAdHolder; readiness comes straight from its MaxRewardedAd.
        RewardedAdHolder adWrapper = (RewardedAdHolder) wrapper;

        return adWrapper.rewardedAd.isReady();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String key, RewardedAdHolder wrapper) {
        RewardedAdHolder adWrapper = (RewardedAdHolder) wrapper;
        // cancel runs before the show attempt, whatever that attempt's outcome.
        cancel(adWrapper);
        boolean displayed;
        // One millisecond timestamp feeds both the tracking id and the custom data, so the values
        // passed to showAd match those stored on the holder.
        String ts = String.valueOf(System.currentTimeMillis());
        String tId = buildSignature(ts);
        String extras = buildRequestParams(tId, ts, null);
        adWrapper.recordIdentifiersOnce(tId, ts);

        try {
            // With no channel options the first argument is null; otherwise it comes from
            // channel.getExtra for the key. An exception here is reported through failWithMessage,
            // and the method then returns false instead of propagating it.
            adWrapper.rewardedAd.showAd(channel == null ? null : channel.getExtra(key), extras);
            displayed = true;
        } catch (Exception e) {
            failWithMessage(adWrapper, e.getMessage());
            displayed = false;
        }
        return displayed;
    }

    @Override
    public void loadInterstitial(Context context, AdRequest2 interstitialAdRequest) {
        //we need activity
        final Activity activity = BaseAdLoader.toActivity(this, context);
        if (activity == null) {
            return;
        }

        // One-element array, so the anonymous listener and the revenue lambda share the current
        // holder and see it replaced; it stays null until onAdLoaded.
        final RewardedAdHolder[] current = new RewardedAdHolder[1];
        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(pidConfig.tag, sdk, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            // Both flags start false and are set after the first display or click, so the flag
            // passed on tells whether the event is a repeat: the first click passes false, every
            // later one passes true.
            private boolean displayed;
            private boolean clicked;

            @Override
            public void onAdClicked(MaxAd maxAd) {
                RewardedAdHolder adWrapper = current[0];
                if (adWrapper != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tid", adWrapper.tid);
                    params.put("p_ts", adWrapper.timestamp);
                    showWithMap(current[0], clicked, params);
                    clicked = true;
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // Load failures carry no holder, only the MaxError code and message.
                trackLoadFailure(RewardedMaxAd.this, maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                RewardedAdHolder adWrapper = current[0];
                if (adWrapper != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tid", adWrapper.tid);
                    params.put("p_ts", adWrapper.timestamp);
                    loadDelayed(adWrapper, displayed, params, 0L);
                    displayed = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                RewardedAdHolder adWrapper = current[0];
                // Unlike click and display, hide is reported even when no holder exists; it then
                // goes out with an empty extras map and a null wrapper.
                Map<String, String> extra = new HashMap<>();
                if (adWrapper != null) {
                    extra.put("tid", adWrapper.tid);
                    extra.put("p_ts", adWrapper.timestamp);
                }
                trackHidden(RewardedMaxAd.this, current[0], extra);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // current[0] may still be null here if no ad has loaded.
                trackDisplayFailure(RewardedMaxAd.this, current[0], maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                RewardedAdHolder adWrapper = current[0];
                if (adWrapper != null) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("tid", adWrapper.tid);
                    extra.put("p_ts", adWrapper.timestamp);
                    trackReward(RewardedMaxAd.this, adWrapper, extra);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // A blocked network returns before the slot is filled, so that ad is never tracked
                // as loaded and current[0] keeps whatever it held before.
                if (isNetworkBlocked(maxAd, "rewardVideo")) {
                    return;
                }
                // Each successful load replaces the holder in the shared slot, and every later
                // callback and revenue event uses the new one.
                current[0] = new RewardedAdHolder(rewardedAd, maxAd);
                trackLoaded(RewardedMaxAd.this, current[0]);
            }

        });

        // Revenue events read the shared slot when they fire, not the holder present when the
        // listener was registered.
        rewardedAd.setRevenueListener(ad-> reportRevenue(current, ad));

        rewardedAd.loadAd();
    }

    public final void reportRevenue(RewardedAdHolder[] current, MaxAd ad) {
        try {
            // Nothing is reported until a holder is in the slot, and the holder's stored MaxAd
            // takes precedence over the one the callback passes in.
            RewardedAdHolder adWrapper = current[0];
            if (adWrapper != null) {
                if (adWrapper.ad != null) {
                    ad = adWrapper.ad;
                }
                // Currency is fixed to USD, and parseRevenuePrecision converts the MaxAd's
                // precision string; any exception is swallowed by the surrounding catch.
                reportMetric(adWrapper, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * These static helpers forward listener events to the adapter instance; hiding maps to
     * notifyAdAction with the holder and its extras.
     */
    public static void trackHidden(RewardedMaxAd adapter, RewardedAdHolder wrapper, Map<String, String> extras) {
        adapter.preload(wrapper, extras);
    }

    /**
     * Track reward.
     *
     * @param adapter  the adapter
     * @param wrapper  the wrapper
     * @param extras   the extras
     */
    public static void trackReward(RewardedMaxAd adapter, RewardedAdHolder wrapper,  Map<String, String> extras) {
        // A reward maps to loadWithParams with the holder and its tid and p_ts extras.
        adapter.loadWithParams(wrapper, extras);
    }

    public static void trackLoadFailure(RewardedMaxAd adapter, int errorCode, String errorDesc) {
        adapter.notifyLoadFailed(errorCode, errorDesc);
    }

    /**
     * Track video loaded.
     *
     * @param adapter the adapter
     * @param item    the item
     */
    public static void trackLoaded(RewardedMaxAd adapter, RewardedAdHolder item) {
        // A successful load maps to dispatchShow with the new holder.
        adapter.dispatchShow(item);
    }

    public static void trackDisplayFailure(RewardedMaxAd adapter, RewardedAdHolder wrapper, int errorCode, String errorDesc) {
        adapter.fail(wrapper, errorCode, errorDesc);
    }

}
