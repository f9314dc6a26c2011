/*
 * Callbacks a BannerView uses to report load, show, click, close and error events to the app.
 */
package com.fendedor.sdk.api.rendering.listeners;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.BannerView;

public interface BannerViewListener {
    void onLoaded(BannerView bannerView);

    void onShown(BannerView bannerView);

    void onClicked(BannerView bannerView);

    void onClosed(BannerView bannerView);

    void onError(BannerView bannerView, SdkException error);
}
