/*
 * Bridges the launch native container's events to the caller. Showing preloads more native ads, a
 * click or close detaches the container from the content view, and a close is also passed on to
 * the caller's callback.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixtefen.ads.listener.AdCallback;

public class DisplayCallback implements AdCallback {
    public final Activity activity;
    public final ViewGroup[] contentView;
    public final NativeAdContainer[] adsLayout;
    public final AdCallback adCallback;

    public DisplayCallback(
            AppOpenAdManager appOpenAdManager,
            Activity activity,
            ViewGroup[] contentView,
            NativeAdContainer[] adsLayout,
            AdCallback nativeHeaderCallback) {
        this.activity = activity;
        this.contentView = contentView;
        this.adsLayout = adsLayout;
        this.adCallback = nativeHeaderCallback;
    }

    @Override
    public void onShow() {
        AdPreloader.getInstance().preload(this.activity);
    }

    @Override
    public void onClick() {
        // A click only removes the view; the caller's callback is not told.
        this.contentView[0].removeView(this.adsLayout[0]);
    }

    @Override
    public void onClose() {
        this.contentView[0].removeView(this.adsLayout[0]);
        this.adCallback.onClose();
    }
}
