/*
 * A banner container that starts hidden and shows a banner from the ad network for the activity
 * given to loadBanner. When native ads are enabled, loadBanner shows the banner at once if the
 * network supports the AdManager token. Otherwise it initializes the network with a request sized
 * to the height and screen width, and the listener's onAdReady shows the banner later. Each
 * failure hides the view and schedules another loadBanner with a delay that grows with the failure
 * count. destroy clears the loading flag and listener, which stops pending retries and ready
 * callbacks.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.listener.AdTimingListener;

import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.SystemUtils;

public class BannerAdsView extends FrameLayout {

    /**
     * The activity from the last loadBanner call; getBanner and the retries use it.
     */
    private Activity activity;

    /**
     * Set by loadBanner and cleared only by destroy; the listener checks it before retrying or
     * showing.
     */
    private boolean loading = false;

    public BannerAdsView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * Makes the view visible right after requesting the banner; if the request fails, onAdFailed
     * hides it again.
     */
    private void getBanner() {
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        AdSdk.getAdNetwork().showBanner(activity, this, AdManager.getInstance().getToken(), listener);
        setVisibility(VISIBLE);
    }

    /**
     * Only ever incremented, so retry delays keep growing over the view's life: 3 s, then 6 s,
     * then 9 s.
     */
    private int refreshCount = 0;


    /**
     * Uses the system display density and rounds half up; for example, 50 dp at density 2.75 gives
     * 137.5 + 0.5, cast to 138 px.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public boolean loadBanner(Activity activity) {
        return loadBanner(activity, 50);
    }

    /**
     * After this, pending retries see loading false and stop.
     */
    public void destroy() {
        try {
            loading = false;
            listener = null;
            removeAllViews();
        } catch (Exception e) {
        }
    }

    /**
     * Always returns false. The view must already have layout params, because they are changed in
     * place; -1 means wrap content, otherwise the height is in dp.
     */
    public boolean loadBanner(Activity activity, int height) {
        this.activity = activity;
        // The activity is stored even when this check fails and nothing is loaded.
        if (!ActivityUtils.isActivityAlive(activity)) return false;
        loading = true;
        //判断是否开启native
        if (AdSdk.isNativeEnabled()) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            if (AdSdk.getAdNetwork().isSupported(AdManager.getInstance().getToken())) {
                getBanner();
            } else {
                AdRequest2 adRequest = new AdRequest2.AdRequestBuilder()
                        .setPlacement(AdManager.getInstance().getToken())
                        .setHeight(height)
                        .setWidth(SystemUtils.getScreenWidth(activity))
                        .setClickable(false)
                        .build();
                // Once the network reports ready, the listener's onAdReady calls getBanner.
                AdSdk.getAdNetwork().initialize(activity, adRequest, listener);
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : dpToPx(height);
            setPadding(0, 0, 0, 0);
            setLayoutParams(layoutParams);
        }
        return false;
    }

    private AdTimingListener listener = new AdTimingListener() {
        @Override
        public void onAdFailed(String errorMessage) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            setVisibility(GONE);
            // The view stays hidden after destroy, but no retry is scheduled.
            if (!loading) return;
            refreshCount++;
            // Retry with a delay that grows with each failure
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loading) return;
                    // Retries use the one-argument overload, so they reload at the default 50 dp
                    // rather than the height first passed in.
                    loadBanner(activity);
                }
            }, refreshCount * 3000L);
        }

        @Override
        public void onLoad(String channel, String ecpm, String placement, String onlineApi, String ext) {

        }

        @Override
        public void onAdReady(String channel) {
            super.onAdReady(channel);
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            // A ready callback that arrives after destroy shows nothing.
            if (!loading) return;
            getBanner();
        }
    };

}
