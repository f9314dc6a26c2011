/*
 * Event callbacks for a RenderingAdUnit, adding onDismissed to the load, show, click, error and
 * close set.
 */
package com.fendedor.sdk.api.rendering.listeners;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.RenderingAdUnit;

public interface InterstitialListener2 {
    void onLoaded(RenderingAdUnit ad);

    void onShown(RenderingAdUnit ad);

    void onClicked(RenderingAdUnit ad);

    void onError(RenderingAdUnit ad, SdkException error);

    void onClosed(RenderingAdUnit ad);

    void onDismissed(RenderingAdUnit ad);
}
