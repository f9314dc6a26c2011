/*
 * Loads and shows Bigo rewarded video ads for one slot, in the same way as the interstitial
 * channel. startLoad requests an ad for pidConfig.tag and passes the result to dispatchShow, or
 * reports the error through notifyLoadFailed. showAdOnView rechecks expiry, then attaches a
 * BigoRewardAdListener and shows the ad.
 */
package com.torvifen.bigo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class RewardVideoChannel extends BigoBaseChannel<RewardVideoAd> {

    @Override
    public void release(RewardVideoAd ad) {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public boolean isValid(RewardVideoAd ad) {
        // An ad counts as usable only while it is present and not expired. The show path checks
        // expiry again in case time has passed since this check.
        return ad != null && !ad.isExpired();
    }

    @Override
    public boolean showAdOnView(@NonNull Activity activity, ViewGroup adPositionContainer, String adPosition, RewardVideoAd ad) {
        // cancel runs before the expiry check, so it applies whether or not the show goes ahead.
        cancel(ad);
        if (ad.isExpired()) {
            // An expired ad is reported through failWithMessage and never shown; false tells the
            // caller nothing was displayed.
            failWithMessage(ad, "ad out time.");
            return false;
        } else {
            // A new listener per show ties each showing's events to this channel and this ad.
            BigoRewardAdListener vm = new BigoRewardAdListener(this, ad);
            ad.setAdInteractionListener(vm);
            ad.show();
            return true;
        }
    }

    public RewardVideoChannel(@NonNull RemoteConfig.ConfigEntry pidConfig) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.REWARDED_VIDEO), pidConfig);
    }

    public static void dispatchRewarded(RewardVideoChannel owner, RewardVideoAd ad, String[] extras) {
        owner.loadWithKeys(ad, extras);
    }

    public static void dispatchClosed(RewardVideoChannel owner, RewardVideoAd ad) {
        owner.preloadDefault(ad);
    }

    public static void dispatchError(RewardVideoChannel owner, RewardVideoAd ad, int code, String message) {
        owner.fail(ad, code, message);
    }

    public static void dispatchClicked(RewardVideoChannel owner, RewardVideoAd ad, boolean repeated, String[] extras) {
        owner.loadWithValue(ad, repeated, extras);
    }

    public static void dispatchImpression(RewardVideoChannel owner, RewardVideoAd ad, boolean repeated, String[] extras) {
        owner.loadNowWithValue(ad, repeated, extras);
    }

    @Override
    public void startLoad(Context context, AdRequest2 loadParams) {
        // Ads held from earlier requests are destroyed before the new request is built.
        destroyAll(loadParams);
        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(pidConfig.tag)
                .build();
        RewardVideoAdLoader adLoader = new RewardVideoAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull Ad ad) {
                // The cast has no check; it relies on the rewarded video loader delivering
                // RewardVideoAd objects.
                RewardVideoAd rewardVideoAd = (RewardVideoAd) ad;
                dispatchShow(rewardVideoAd);
            }

            @Override
            public void onError(@NonNull AdError adError) {
                // Load failures pass the SDK's error code and message straight to the loader.
                notifyLoadFailed(adError.getCode(), adError.getMessage());
            }
        }).build();
        adLoader.loadAd(adRequest);
    }
}
