package com.fendedor.sdk;

/** Hears what happens to a native ad registered on a view. */
public interface NativeAdListener {
    void onAdClicked();

    void onAdExpired();

    void onAdImpression();
}
