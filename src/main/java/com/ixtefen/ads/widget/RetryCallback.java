/*
 * Native fallback callback for showAd. The container is shown as soon as it is ready. On release,
 * refreshAd(false) runs, the given counter key is refilled with getSplashLimit, and the
 * container's close listener fires after 5 seconds.
 */
package com.ixtefen.ads.widget;

import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.AdManager;

public class RetryCallback implements NativeAdContainer.NativeAdCallback {
    public final AppOpenAdManager manager;
    public final String key;
    public final NativeAdContainer adView;

    public RetryCallback(
            AppOpenAdManager appOpenAdManager, String key, NativeAdContainer adView) {
        this.manager = appOpenAdManager;
        this.key = key;
        this.adView = adView;
    }

    @Override
    public void onReady() {
        this.adView.show();
    }

    @Override
    public void onRelease() {
        // setAdShowing passes false, so this counts down the first-only slot and may preload.
        AppOpenAdManager.setAdShowing(this.manager, false);
        SPUtils.getInstance()
                .put(
                        key,
                        AdManager.getInstance().getSplashLimit(),
                        true);
        AppOpenAdManager.getMainHandler(this.manager)
                .postDelayed(() -> adView.closeListener.onClose(), 5000);
    }
}
