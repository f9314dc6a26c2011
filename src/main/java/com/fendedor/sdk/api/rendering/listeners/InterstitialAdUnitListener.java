/*
 * Callbacks through which InterstitialAdUnit.dispatchEvent and onError report load, show, click,
 * close and error events.
 */
package com.fendedor.sdk.api.rendering.listeners;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.InterstitialAdUnit;

public interface InterstitialAdUnitListener {
    void onLoaded(InterstitialAdUnit adUnit);

    void onShown(InterstitialAdUnit adUnit);

    void onClicked(InterstitialAdUnit adUnit);

    void onError(InterstitialAdUnit adUnit, SdkException error);

    void onClosed(InterstitialAdUnit adUnit);

}
