/*
 * Receives IronSource rewarded video events for one load and forwards them to the owning adapter's
 * reporting methods. onAdReady creates the RewardedAdData that later callbacks use; events
 * arriving before it are mostly dropped. The flags impressionReported, clickReported and rewarded
 * let repeated opens, clicks and rewards be told apart. A reward is reported at most once, by
 * onAdRewarded or otherwise on close.
 */
package com.torvifen.ironsource;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public class IronSourceRewardedListener implements LevelPlayRewardedVideoManualListener {
    public final IronSourceRewardedAdapter adapter;
    public boolean impressionReported;
    /**
     * Set once the reward has been reported by onAdRewarded or onAdClosed; later reward events are
     * then ignored.
     */
    public boolean rewarded;
    public RewardedAdData adData;

    public boolean clickReported;

    public IronSourceRewardedListener(IronSourceRewardedAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        // Revenue comes from the event's adInfo, then from the loaded adData, else 0 with
        // precision undefined. For example, a null event with adData revenue 0.02 reports 0.02.
        double revenue;
        String precisionType;
        if (adInfo != null) {
            revenue = adInfo.getRevenue();
            precisionType = adInfo.getPrecision();
        } else if (adData != null && adData.adInfo != null) {
            revenue = adData.adInfo.getRevenue();
            precisionType = adData.adInfo.getPrecision();
        } else {
            revenue = 0;
            precisionType = "undefined";
        }
        // impressionReported is passed as it stood before this open and is set true only at the
        // end, so the first open passes false and any later one passes true.
        adapter.loadNow(adData, impressionReported, adapter.buildParams(adData));
        adapter.reportMetric(adData, revenue, "USD", adapter.precisionCode(precisionType));
        ISAdQualityCustomMediationRevenue customMediationRevenue = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(ISAdQualityAdType.REWARDED_VIDEO)
                .setPlacement(adapter.appKey)
                .setRevenue(revenue)
                .build();
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customMediationRevenue);
        impressionReported = true;
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // If no reward callback arrived before closing, the reward is reported here instead, once,
        // and the server parameters are cleared as in onAdRewarded.
        if (!rewarded && adData != null) {
            adapter.loadWithParams(adData, adapter.buildParams(adData));
            IronSource.clearRewardedVideoServerParameters();
            rewarded = true;
        }
        if (adData != null) {
            // Lifecycle callbacks are unregistered before the close is reported. preload
            // still runs when adData is null.
            adData.release();
        }
        adapter.preload(adData, adapter.buildParams(adData));
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        adapter.notifyLoadFailed(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        // A null adInfo is reported as no ad and leaves any earlier adData in place.
        if (adInfo == null) {
            adapter.failWith("ad null");
        } else {
            // Replaces any earlier adData and becomes what every later callback reports against.
            adData = new RewardedAdData(adInfo);
            adapter.dispatchShow(adData);
        }
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        // Returns early once the reward was reported, whether here or in onAdClosed.
        if (rewarded) {
            return;
        }
        if (adData != null) {
            adapter.loadWithParams(adData, adapter.buildParams(adData));
            IronSource.clearRewardedVideoServerParameters();
            rewarded = true;
        }
    }

    @Override
    public void onAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error, AdInfo adInfo) {
        if (adData != null) {
            adapter.fail(adData, error.getErrorCode(), error.getErrorMessage());
        }
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        // Clicks before onAdReady are dropped. clickReported is passed before being set, so only
        // the first click passes false.
        if (adData != null) {
            adapter.showWithMap(adData, clickReported, adapter.buildParams(adData));
            clickReported = true;
        }
    }
}
