/*
 * Loads and shows AdMob app-open ads. ooOO requests an ad and sends the load result to the
 * inherited success or error handler. showAdOnView then shows a loaded ad full screen, after first
 * attaching an AppOpenAdCallback and a paid-event listener. The static dispatch methods let the
 * anonymous load callback and AppOpenAdCallback reach those inherited handlers. Revenue values are
 * converted from micros before they are passed on.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdAdapter extends AmBaseAdapter {

    public AppOpenAdAdapter(com.milavia.ad.sdk.AdContext adContext, RemoteConfig.ConfigEntry pidConfig,
            com.milavia.ad.sdk.channel.am.AdMobChannelConfig configParams) {
        super(adContext, pidConfig, configParams);
    }

    private void onPaidEvent(AppOpenAd ad, AdValue value) {
        // AdMob reports the value in micros of the currency unit, so 2,500,000 micros becomes 2.5
        // before it is passed on with the currency code and precision type.
        double precisionValue = value.getValueMicros() / 1.0E6;
        reportMetric(ad, precisionValue, value.getCurrencyCode(), value.getPrecisionType());
    }

    // Static bridges so the load callback and AppOpenAdCallback can reach the inherited protected methods.
    public static void dispatchLoadError(AppOpenAdAdapter adapter, int code, String message) {
        adapter.notifyLoadFailed(code, message);
    }

    public static void dispatchClose(AppOpenAdAdapter adapter, Object ad) {
        adapter.preloadDefault(ad);
    }

    public static void dispatchLoaded(AppOpenAdAdapter adapter, Object ad) {
        adapter.dispatchShow(ad);
    }

    public static void dispatchShowError(AppOpenAdAdapter adapter, Object ad, int code, String message) {
        adapter.fail(ad, code, message);
    }

    @Override
    public void release(Object ad) {
        final AppOpenAd appOpenAd = (AppOpenAd) ad;

    }

    @Override
    public boolean showAdOnView(final Activity activity, final ViewGroup parent,
            final String pid, Object ad) {
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        // The container and pid go unused here, because the ad is shown through the activity
        // rather than added to a ViewGroup.
        return showAppOpenAd(activity, appOpenAd);
    }

    public boolean showAppOpenAd(Activity activity, AppOpenAd appOpenAd) {
        // cancel receives the ad before any listener is attached or the ad is shown.
        cancel(appOpenAd);
        // Listeners are attached before show so that impression, click, dismiss and show-failure
        // events from this display reach the adapter. A new callback is made for each show, so
        // both recorded flags start false.
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, appOpenAd));
        appOpenAd.setOnPaidEventListener(value -> onPaidEvent(appOpenAd, value));
        appOpenAd.show(activity);
        // Returns true as soon as show is requested; a display failure arrives later through
        // AppOpenAdCallback.onAdFailedToShowFullScreenContent.
        return true;
    }


    @Override
    public void loadAd3(Context context, com.milavia.ad.sdk.AdRequest2 adRequest) {
        AdRequest request = new AdRequest.Builder().build();
        // Loads with the application context, pidConfig.tag as the ad unit ID and portrait
        // orientation. The result arrives later through the callback below, not as a return value.
        AppOpenAd.load(context.getApplicationContext(), pidConfig.tag, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        AppOpenAdAdapter.dispatchLoaded(AppOpenAdAdapter.this, appOpenAd);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AppOpenAdAdapter.dispatchLoadError(AppOpenAdAdapter.this, loadAdError.getCode(),
                                loadAdError.getMessage());
                    }
                });
    }


}
