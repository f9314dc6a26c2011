/*
 * Loads and shows Pangle interstitial ads for the loader framework. loadAd requests an ad for the
 * placement tag and sends the result through the static report methods. showAdOnView then attaches
 * a PangleInterstitialListener, whose callbacks come back through the same static methods into the
 * loader's protected hooks. release keeps no per-ad state, so it does nothing.
 */
package com.torvifen.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class PangleInterstitialAdapter extends PangleBaseAdapter<PAGInterstitialAd> {

    public PangleInterstitialAdapter(RemoteConfig.ConfigEntry config) {
        super(AdContext.create(config, AdContext.AdFormat.INTERSTITIAL), config);
    }

    // Let the listener classes reach the loader's protected callbacks.
    public static void reportSuccess(PangleInterstitialAdapter adapter, PAGInterstitialAd ad) {
        adapter.dispatchShow(ad);
    }

    /**
     * The listener passes repeated as false on its first show callback and true on every later
     * one.
     */
    public static void reportShow(PangleInterstitialAdapter adapter, PAGInterstitialAd ad, boolean repeated, String[] extras) {
        adapter.loadNowWithValue(ad, repeated, extras);
    }

    public static void reportDismiss(PangleInterstitialAdapter adapter, PAGInterstitialAd ad) {
        adapter.preloadDefault(ad);
    }

    public static void reportClick(PangleInterstitialAdapter adapter, PAGInterstitialAd ad, boolean repeated, String[] extras) {
        adapter.loadWithValue(ad, repeated, extras);
    }

    public static void reportError(PangleInterstitialAdapter adapter, int code, String message) {
        adapter.notifyLoadFailed(code, message);
    }

    @Override
    public void release(PAGInterstitialAd ad) {
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String s, PAGInterstitialAd ad) {
        boolean result = true;
        // cancel runs before the activity check, so it happens even when the show then fails.
        cancel(ad);
        // Without an activity the ad cannot be shown, so the method destroys the loader and
        // returns false.
        if (activity == null) {
            result = false;
            destroy();
        } else {
            // A new listener per show starts its click and show flags at false, so repeat
            // reporting restarts with each show.
            ad.setAdInteractionListener(new PangleInterstitialListener(this, ad));
            ad.show(activity);
        }

        return result;
    }

    @Override
    public void loadAd(Context context, AdRequest2 adRequest) {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // pidConfig.tag is the Pangle placement id, and both outcomes go through the static report
        // methods.
        PAGInterstitialAd.loadAd(pidConfig.tag, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                reportSuccess(PangleInterstitialAdapter.this, pagInterstitialAd);
            }

            @Override
            public void onError(int code, String s) {
                reportError(PangleInterstitialAdapter.this, code, s);
            }
        });
    }
}
