/*
 * Relays one native ad's click, show and dismiss events to the adapter's tracker entry for that
 * ad. On dismiss it also detaches the view stored in adViews from its parent, but leaves the map
 * entry for release to remove.
 */
package com.torvifen.pangle;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

public class PangleNativeListener implements PAGNativeAdInteractionListener {
    public final PangleNativeAdapter adapter;
    public final PAGNativeAd ad;

    public PangleNativeListener(PangleNativeAdapter adapter, PAGNativeAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // A click is forwarded to the tracker's onLoaded.
        adapter.adInteractionHelper.onLoaded(ad);
    }

    @Override
    public void onAdDismissed() {
        adapter.adInteractionHelper.onClosed(ad);
        if (null != ad) {
            // If no view was stored for this ad, only the tracker is told about the dismiss.
            if (null != adapter.adViews.get(ad)) {
                View adView = adapter.adViews.get(ad);
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
            }
        }
    }

    @Override
    public void onAdShowed() {
        adapter.adInteractionHelper.onShown(ad);
    }
}
