/*
 * Loads app-open ads in SPLASH format and shows them full screen. loadAd3 requests one portrait
 * AppOpenAd using the placement tag. Its callback reports success through dispatchShow and failure
 * through notifyLoadFailed. showAdOnView attaches an AppOpenFullScreenCallback, and that
 * callback's events return through the static helpers below, each of which maps to one inherited
 * method.
 */
package com.torvifen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdapter extends AdxBaseAdapter {
    public AppOpenAdapter(RemoteConfig.ConfigEntry pidConfig) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.SPLASH),pidConfig);
    }

    public static void notifyLoadFailed(AppOpenAdapter adapter, int code, String msg) {
        adapter.notifyLoadFailed(code, msg);
    }

    /**
     * Loaded ads go to dispatchShow and closed ads go to preloadDefault. The naming of these
     * helpers does not match the names of the methods they call.
     */
    public static void notifyLoaded(AppOpenAdapter adapter, Object ad) {
        adapter.dispatchShow(ad);
    }

    public static void notifyShowFailedWithArgs(AppOpenAdapter adapter, Object ad, int code, String msg) {
        adapter.fail(ad, code, msg);
    }

    /**
     * Impressions go to loadNowWithValue and clicks go to loadWithValue. The repeated flag and
     * extra strings pass through unchanged.
     */
    public static void notifyImpression(AppOpenAdapter adapter, Object ad, boolean repeated, String[] extra) {
        adapter.loadNowWithValue(ad, repeated, extra);
    }

    public static void notifyClick(AppOpenAdapter adapter, Object ad, boolean repeated, String[] extra) {
        adapter.loadWithValue(ad, repeated, extra);
    }

    public static void notifyClosed(AppOpenAdapter adapter, Object ad) {
        adapter.preloadDefault(ad);
    }

    /**
     * Empty, so releasing an app-open ad does no per-ad cleanup.
     */
    @Override
    public void release(Object ad) {

    }

    @Override
    public void loadAd(Context context, AdRequest2 adRequest) {
        // The request is empty. Loading uses the application context, so the pending load holds no
        // Activity.
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AppOpenAd.load(context.getApplicationContext(), pidConfig.tag, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {

                        AppOpenAdapter.notifyLoaded(AppOpenAdapter.this, ad);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                        AppOpenAdapter.notifyLoadFailed(AppOpenAdapter.this, adError.getCode(), adError.getMessage());

                    }
                });
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String template, Object ad) {

        // ad must be an AppOpenAd, or the cast throws ClassCastException. cancel runs before the
        // callback is attached and the ad is shown. The method always returns true; show failures
        // arrive later through onAdFailedToShowFullScreenContent.
        AppOpenAd mAd = (AppOpenAd)ad;

        cancel(mAd);

        ((AppOpenAd) ad).setFullScreenContentCallback(new AppOpenFullScreenCallback(this,mAd));

        ((AppOpenAd) ad).show(activity);

        return true;
    }

}
