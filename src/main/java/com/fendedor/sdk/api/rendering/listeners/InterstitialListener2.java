package com.fendedor.sdk.api.rendering.listeners;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.InterstitialAdUnit;

public interface InterstitialListener2 {
    void onLoaded(InterstitialAdUnit ad);

    void onShown(InterstitialAdUnit ad);

    void onClicked(InterstitialAdUnit ad);

    void onError(InterstitialAdUnit ad, SdkException error);

    void onClosed(InterstitialAdUnit ad);

    void onDismissed(InterstitialAdUnit ad);
}
