/*
 * A card view that shows a native ad taken from the shared AdPreloader pool. loadAd stores the
 * activity and resets the flags. It shows an ad at once if the pool is not empty, sizes the card,
 * registers the listener with the preloader and starts a preload. When the preloader reports a
 * ready ad, the listener calls getNative2 unless an ad is already loaded. getNative2 polls a
 * loader, renders it into a view built from the binder layout and places that view in the card.
 * delNative unregisters the listener and empties the card.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.channel.max.MaxNativeAdContainer;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.R;
import com.ixtefen.ads.listener.AdTimingListener;

public class NativeAdsView extends CardView {
    private final String tag = NativeAdsView.class.getSimpleName();
    private Activity activity;
    /**
     * Set when a loader is polled; loadAd and onShow clear it.
     */
    private boolean loaded = false;
    /**
     * When false, getNative2 still takes a loader from the pool but renders nothing.
     */
    private boolean showEnabled = true;
    private int pendingHeight = -1;
    private int adStyle = 0;

    private AdTimingListener listener = new AdTimingListener() {
        @Override
        public void onShow(String channel, String ecpm, String placement, String onlineApi) {
            super.onShow(channel, ecpm, placement, onlineApi);
            // Clearing this lets the next preloader ready callback replace the shown ad with a
            // fresh loader.
            loaded = false;
        }

        @Override
        public void onAdReady(String channel) {
            super.onAdReady(channel);
            if (loaded) return;
            NativeAdsView.this.getNative2();
        }
    };

    public NativeAdsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The listener is unregistered before it is nulled; the preloader's set needs that same object
     * to remove it.
     */
    public void delNative() {
        try {
            showEnabled = false;
            AdPreloader.getInstance().removeListener(listener);
            listener = null;
            removeAllViews();
        } catch (Exception e) {
        }
    }

    /**
     * Each id here must exist in native_ad_layout for the binder to fill the view.
     */
    public MaxNativeAdViewBinder getNativeBinder() {
        return new MaxNativeAdViewBinder.Builder(R.layout.native_ad_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
    }

    /**
     * Quietly does nothing if the activity is gone or the pool is empty; the preloader's next
     * ready callback retries through the listener.
     */
    private void getNative2() {
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        AdLoader2 loader = AdPreloader.getInstance().poll(activity);
        if (loader == null) return;
        loaded = true;
        if (showEnabled) {
            final MaxNativeAdView nativeAdView = new MaxNativeAdView(getNativeBinder(), activity);
            // Returning the prebuilt view makes the ad render into the same view that is added to
            // the card below.
            MaxNativeAdContainer nativeAd = new MaxNativeAdContainer(loader) {
                @Override
                public MaxNativeAdView createNativeAdView() {
                    return nativeAdView;
                }
            };
            loader.show(activity, nativeAd, AdManager.getInstance().getAppName(), listener);
            try {
                removeAllViews();
                addView(nativeAdView);
                setVisibility(VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports the showEnabled flag, not whether an ad is actually visible.
     */
    public boolean isShow() {
        return showEnabled;
    }

    public boolean loadAd(Activity activity) {
        return loadAd(activity, -1);
    }

    /**
     * 设置背景样式
     */
    public void setBackgroundStyle() {
        this.setRadius(0);
        this.setBackground(getResources().getDrawable(R.drawable.native_ad_background));
    }

    /**
     * 显示广告
     */
    public void setShow(boolean show) {
        this.showEnabled = show;
    }

    public final int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public NativeAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The card starts hidden and only becomes visible once getNative2 adds an ad view; adStyle
     * defaults to 0 when the attribute is missing.
     */
    public NativeAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setCardElevation(dpToPx(4));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeAdsView);
        adStyle = typedArray.getInt(R.styleable.NativeAdsView_adStyle, 0);
        setCardBackgroundColor(Color.WHITE);
        setRadius(dpToPx(16));
    }

    /**
     * Always returns false. The view must already have layout params, since the height is changed
     * in place; -1 means wrap content.
     */
    public boolean loadAd(Activity activity, int height) {
        this.activity = activity;
        loaded = false;
        showEnabled = true;
        // Tries the pool before registering the listener, so an ad that is already pooled shows
        // without waiting for a callback.
        if (AdPreloader.getInstance().getPoolSize() > 0) {
            this.getNative2();
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : dpToPx(height);
        setPadding(dpToPx(22), 0, dpToPx(22), 0);
        setLayoutParams(layoutParams);
        // A repeated loadAd on the same view does not add a duplicate listener, because the
        // listeners are kept in a set.
        AdPreloader.getInstance().addListener(listener);
        // Starts a load with a null placement; requestLoad may refuse it if the pool is full or a
        // recent load is still in flight.
        AdPreloader.getInstance().preload(activity);
        return false;
    }
}
