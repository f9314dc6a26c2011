/*
 * A FrameLayout that shows one native ad taken from the AdPreloader pool. init stores the
 * activity, icon, title and callbacks, takes an ad at once if the pool already holds one, then
 * registers adListener and asks the preloader to fill the pool so that each onAdReady can retry
 * until an ad is taken. getNative builds the MaxNativeAdView and reports onReady. show hands that
 * view to adLoader.show, attaches it and makes the container visible. The close button hides the
 * container and calls AdCallback.onClose, and detaching from the window unregisters the listener.
 */
package com.ixtefen.ads.widget;

import com.ixtefen.ads.R;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.channel.max.MaxNativeAdContainer;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.listener.AdCallback;
import com.ixtefen.ads.listener.AdTimingListener;

public class NativeAdContainer extends FrameLayout {
    public Activity activity;
    public int iconRes;
    public String title;
    public MaxNativeAdView nativeAdView;
    public AdLoader2 adLoader;
    public AdCallback closeListener;
    public boolean adLoaded = false;
    public boolean renderOnLoad = true;
    public NativeAdCallback callback;

    public NativeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts invisible so nothing appears until show() attaches an ad view.
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        MaxNativeAdContainer maxNativeAdContainer = new MaxNativeAdContainer(adLoader) {
            @Override
            public MaxNativeAdView createNativeAdView() {
                return nativeAdView;
            }
        };
        // onShow and onRelease run before the adLoader null check, so they fire even when no ad
        // was taken; init must have set both listeners first, or these calls throw
        // NullPointerException.
        closeListener.onShow();
        callback.onRelease();
        if (adLoader == null) return;
        // adListener serves both as the preloader listener and as the listener for this show call.
        adLoader.show(activity, maxNativeAdContainer, AdManager.getInstance().getAppName(), adListener);
        // Clears any earlier ad view before attaching the one built in getNative.
        removeAllViews();
        addView(nativeAdView);
        setVisibility(View.VISIBLE);
    }

    public void init(Activity activity, int icon, String title, AdCallback closeListener, NativeAdCallback callback) {
        this.activity = activity;
        adLoaded = false;
        renderOnLoad = true;
        iconRes = icon;
        this.title = title;
        this.closeListener = closeListener;
        this.callback = callback;
        // Takes an ad right away only when the pool is non-empty; otherwise the container waits
        // for onAdReady.
        if (AdPreloader.getInstance().getPoolSize() > 0) {
            getNative();
        }
        // Re-applying the current layout params triggers a layout request.
        setLayoutParams(getLayoutParams());
        AdPreloader.getInstance().addListener(adListener);
        AdPreloader.getInstance().preload(activity);
    }

    public final AdTimingListener adListener = new AdTimingListener() {
        @Override
        public void onAdReady(String adName) {
            super.onAdReady(adName);
            // adLoaded stops later preload completions from taking a second ad from the pool.
            if (adLoaded) {
                return;
            }
            getNative();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the singleton preloader so it stops calling back into this detached
        // view.
        AdPreloader.getInstance().removeListener(adListener);
    }

    /**
     * Maps the SDK's title, body, media and call-to-action slots to view ids inside
     * ad_item_normal.
     */
    public MaxNativeAdViewBinder getNativeBinder() {
        return new MaxNativeAdViewBinder.Builder(R.layout.ad_item_normal).setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_body)
                .setMediaContentViewGroupId(R.id.native_media)
                .setCallToActionButtonId(R.id.native_call_to_action)
                .build();
    }

    private void onCloseClicked(View view) {
        removeAllViews();
        setVisibility(View.GONE);
        closeListener.onClose();
    }

    private void getNative() {
        // Returns without polling when the activity is missing, finishing or destroyed, leaving
        // adLoaded false so a later onAdReady can retry.
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        adLoader = AdPreloader.getInstance().poll(activity);
        if (adLoader == null) return;
        // With renderOnLoad false, the loader is still taken from the pool, but no view is built
        // and adLoaded stays false.
        if (renderOnLoad) {
            nativeAdView = new MaxNativeAdView(getNativeBinder(), activity);
            // The icon and title views are filled from init's arguments, not from the ad.
            ImageView icon = nativeAdView.findViewById(R.id.iv_icon);
            icon.setImageResource(iconRes);
            TextView txtTitle = nativeAdView.findViewById(R.id.tv_title);
            txtTitle.setText(title);
            callback.onReady();
            nativeAdView.findViewById(R.id.ad_close).setOnClickListener(this::onCloseClicked);
            adLoaded = true;
        }
    }

    public interface NativeAdCallback {
        void onReady();

        void onRelease();
    }
}
