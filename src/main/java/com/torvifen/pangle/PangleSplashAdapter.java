/*
 * Loads and shows Pangle app-open ads as splash ads, with a timeout of its own. loadAd resets the
 * timedOut flag, asks Pangle for an ad with a 3500 ms request timeout and posts a 5000 ms fallback
 * on the main looper. onLoadResult reports a result only while the fallback has not fired, and
 * then cancels it. onTimeout fails the load and sets the flag so that later results are dropped.
 * After showAdOnView, a PangleSplashListener sends click, show and dismiss through the static
 * report methods.
 */
package com.torvifen.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class PangleSplashAdapter extends PangleBaseAdapter<PAGAppOpenAd> {
    /**
     * Atomic so that the flag set by onTimeout is seen by the load callbacks, whatever thread they
     * run on.
     */
    public final AtomicBoolean timedOut = new AtomicBoolean(false);

    public final Handler handler = new Handler(Looper.getMainLooper());

    public PangleSplashAdapter(RemoteConfig.ConfigEntry config) {
        super(AdContext.create(config, AdContext.AdFormat.SPLASH), config);
    }

    public static void reportDismiss(PangleSplashAdapter adapter, PAGAppOpenAd ad) {
        adapter.preloadDefault(ad);
    }

    public static void reportShow(PangleSplashAdapter adapter, PAGAppOpenAd ad, boolean repeated, String[] extras) {
        adapter.loadNowWithValue(ad, repeated, extras);
    }

    // Results arriving after the load timeout are ignored.
    public static void onLoadResult(PangleSplashAdapter adapter, boolean success, PAGAppOpenAd ad, int code, String message) {
        if (!adapter.timedOut.get()) {
            if (success) {
                adapter.dispatchShow(ad);
            } else {
                adapter.notifyLoadFailed(code, message);
            }
            // A null token removes every pending callback on this handler, which is the fallback
            // posted by loadAd.
            adapter.handler.removeCallbacksAndMessages(null);
        }
    }

    public static void reportClick(PangleSplashAdapter adapter, PAGAppOpenAd ad, boolean repeated, String[] extras) {
        adapter.loadWithValue(ad, repeated, extras);
    }

    @Override
    public void release(PAGAppOpenAd ad) {
        // Cancels a pending timeout so that it cannot fire after the ad is released.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String s, PAGAppOpenAd ad) {
        cancel(ad);
        ad.setAdInteractionListener(new PangleSplashListener(this, ad));
        ad.show(activity);
        return true;
    }

    @Override
    public void loadAd(Context context, AdRequest2 adRequest) {
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(3500);
        // Reset before the request, so a timeout from an earlier load cannot block this load's
        // result. The removal then drops any fallback still pending.
        timedOut.set(false);
        handler.removeCallbacksAndMessages(null);
        PAGAppOpenAd.loadAd(pidConfig.tag, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd openAd) {
                onLoadResult(PangleSplashAdapter.this, true, openAd, 0, "");
            }

            @Override
            public void onError(int i, String s) {
                onLoadResult(PangleSplashAdapter.this, false, null, i, s);
            }
        });
        // The fallback fires 1500 ms after Pangle's own 3500 ms timeout. So when Pangle keeps its
        // timeout, its onError arrives first and cancels the fallback.
        handler.postDelayed(() -> onTimeout(), 5000);
    }

    /**
     * Runs on the main looper 5000 ms after loadAd, unless onLoadResult or release removed it
     * first.
     */
    private void onTimeout() {
        failWith("load time out");
        timedOut.set(true);
    }
}
