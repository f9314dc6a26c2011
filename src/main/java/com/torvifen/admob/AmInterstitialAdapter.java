/*
 * Loads and shows AdMob interstitials. loadAd3 requests one ad for the placement tag, and its
 * callback forwards success to dispatchShow and failure to notifyLoadFailed. showAd attaches a new
 * AmInterstitialCallback and a paid-event listener before showing. Full-screen events and revenue
 * for that ad therefore come back into this adapter.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AmInterstitialAdapter extends AmBaseAdapter {
    public AmInterstitialAdapter(RemoteConfig.ConfigEntry pidConfig, AdMobChannelConfig channelSdk) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.INTERSTITIAL), pidConfig, channelSdk);
    }

    public static void notifyLoadFailed(AmInterstitialAdapter adapter, int code, String msg) {
        adapter.notifyLoadFailed(code, msg);
    }

    public static void notifyClosed(AmInterstitialAdapter adapter, Object ad) {
        adapter.preloadDefault(ad);
    }

    public static void notifyLoaded(AmInterstitialAdapter adapter, Object ad) {
        adapter.dispatchShow(ad);
    }

    public static void notifyShowFailedWithArgs(AmInterstitialAdapter adapter, Object ad, int code, String msg) {
        adapter.fail(ad, code, msg);
    }

    /**
     * Empty, so releasing an interstitial does no cleanup.
     */
    @Override
    public void release(Object ad) {

    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String template, Object data) {
        // data must be an InterstitialAd, or the cast throws. container and template are ignored.
        return showAd(activity, (InterstitialAd) data);
    }

    @Override
    public void loadAd3(Context context, AdRequest2 r) {

        // The request is empty, and the load uses the application context.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context.getApplicationContext(), pidConfig.tag, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        AmInterstitialAdapter.notifyLoaded(AmInterstitialAdapter.this, ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        AmInterstitialAdapter.notifyLoadFailed(AmInterstitialAdapter.this, adError.getCode(), adError.getMessage());
                    }
                });
    }

    public boolean showAd(Activity activity, InterstitialAd ad) {

        // cancel runs before the listeners are attached. Both listeners are set before show, so
        // they receive every event from show onward. The method always returns true; show failures
        // arrive through the callback.
        this.cancel(ad);

        ad.setFullScreenContentCallback(new AmInterstitialCallback(this,ad));

        ad.setOnPaidEventListener(adValue -> this.notifyPaidEvent(ad, adValue));

        ad.show(activity);

        return true;
    }

    private void notifyPaidEvent(InterstitialAd ad, AdValue adValue) {
        // Converts micros to currency units. For example, 1500000 becomes 1.5. The precision type
        // is passed unchanged.
        this.reportMetric(ad, adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode(), adValue.getPrecisionType());
    }

}
