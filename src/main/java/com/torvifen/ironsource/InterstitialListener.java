/*
 * Receives IronSource interstitial events for one load and forwards them to the owning adapter.
 * onAdReady creates the InterstitialAdData that later callbacks report against. The impression is
 * handled on show success, and onAdOpened is left empty. clickReported and impressionReported are
 * passed to the adapter as they stood before the current event and then set, so the first event
 * passes false.
 */
package com.torvifen.ironsource;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class InterstitialListener implements LevelPlayInterstitialListener {
    public final IronSourceInterstitialAdapter adapter;
    public InterstitialAdData adData;

    public boolean clickReported;
    public boolean impressionReported;

    public InterstitialListener(IronSourceInterstitialAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        // A null adInfo is reported as no ad and keeps any earlier adData.
        if (adInfo == null) {
            adapter.failWith("adNull");
        } else {
            adData = new InterstitialAdData(adInfo);
            adapter.dispatchShow(adData);
        }
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        adapter.notifyLoadFailed(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onAdOpened(AdInfo adInfo) { }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {
        double revenue;
        String precisionType;
        // Revenue and precision come only from the loaded adData, else 0 and undefined.
        if (adData != null && adData.adInfo != null) {
            revenue = adData.adInfo.getRevenue();
            precisionType = adData.adInfo.getPrecision();
        }else {
            revenue = 0;
            precisionType = "undefined";
        }
        // The metric is reported only on the first successful show, while loadNow runs on every
        // show with the flag from before this event.
        if (!impressionReported) {
            adapter.reportMetric(adData, revenue, "USD", adapter.precisionCode(precisionType));
        }
        adapter.loadNow(adData, impressionReported, adapter.buildParams(adData));
        impressionReported = true;

        // The revenue goes to the ad quality SDK on every successful show, with the adapter's app
        // key as the placement.
        ISAdQualityCustomMediationRevenue customMediationRevenue = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(ISAdQualityAdType.INTERSTITIAL)
                .setPlacement(adapter.appKey)
                .setRevenue(revenue)
                .build();
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customMediationRevenue);
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        // Unlike the rewarded listener, show failures, clicks and closes are reported even when
        // adData is null.
        adapter.fail(adData, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        adapter.showWithMap(adData, clickReported, adapter.buildParams(adData));
        clickReported = true;
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // Lifecycle callbacks are unregistered before the close is reported.
        if (adData != null) {
            adData.release();
        }
        adapter.preload(adData, adapter.buildParams(adData));
    }
}
