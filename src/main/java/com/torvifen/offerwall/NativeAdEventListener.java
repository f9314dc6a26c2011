/*
 * Handles event callbacks for one registered native ad. It reports each event through its
 * NativeAdProvider and then forwards it to an optional outer callback. The impressed and clicked
 * flags tell the provider whether an event is a repeat. The outer callback is null when the
 * listener comes from showAdOnView, and then only the provider reports run.
 */
package com.torvifen.offerwall;

public class NativeAdEventListener implements com.fendedor.sdk.NativeAdListener {

    public final NativeAdProvider provider;
    public final SdkAdWrapper ad;
    public final com.milavia.ad.sdk.AdCallback listener;
    public final String adUnitId;
    public boolean impressed;
    public boolean clicked;

    public NativeAdEventListener(NativeAdProvider provider, SdkAdWrapper adWrapper, com.milavia.ad.sdk.AdCallback listener, String sid) {
        this.provider = provider;
        this.ad = adWrapper;
        this.listener = listener;
        this.adUnitId = sid;
    }

    @Override
    public void onAdClicked() {
        com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
        // A click is reported with the clicked flag, and the outer callback then receives the unit id
        // and two config values.
        provider.reportClick(ad, clicked, new String[]{});
        clicked = true;
        if (listener != null) {
            listener.onAdClicked(adUnitId, NativeAdProvider.getProviderConfig(provider).parent.name, NativeAdProvider.getSourceConfig(provider).tag);
        }
    }

    @Override
    public void onAdExpired() {
        // Expiry only writes a log entry.
        com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
    }

    @Override
    public void onAdImpression() {
        com.milavia.ad.sdk.internal.api.utils.Logger.logCaller();
        provider.reportImpression(ad, impressed, new String[]{});
        // Revenue is the price divided by 1000, so a price of 4.0 reports 0.004 USD.
        provider.reportMetric(ad, ad.getPrice() / 1000.0, "USD", 3);
        impressed = true;
        if (listener != null) {
            listener.onAdShown(adUnitId, NativeAdProvider.getConfig(provider).parent.name, NativeAdProvider.getAdConfig(provider).tag);
        }
    }
}
