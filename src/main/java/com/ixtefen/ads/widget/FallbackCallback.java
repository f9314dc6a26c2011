/*
 * Reports the launch native container's state back to the manager. Readiness sets fallbackReady,
 * which the 3-second timer checks. Release runs refreshAd(false), writes getAdLimit to a stored
 * counter and closes the container 5 seconds later.
 */
package com.ixtefen.ads.widget;

import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.AdManager;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class FallbackCallback implements NativeAdContainer.NativeAdCallback {
    public final AppOpenAdManager manager;
    public final NativeAdContainer[] adView;

    public FallbackCallback(AppOpenAdManager appOpenAdManager, NativeAdContainer[] containerArr) {
        this.manager = appOpenAdManager;
        this.adView = containerArr;
    }

    @Override
    public void onReady() {
        manager.fallbackReady = true;
    }

    @Override
    public void onRelease() {
        AppOpenAdManager.setAdShowing(manager, false);
        SPUtils.getInstance()
                .put(
                        StringDecryptor.decrypt("", ""),
                        AdManager.getInstance().getAdLimit(),
                        true);
        // adView[0] is read when the delayed task runs, not when it is posted.
        AppOpenAdManager.getMainHandler(manager)
                .postDelayed(() -> adView[0].closeListener.onClose(), 5000);
    }
}
