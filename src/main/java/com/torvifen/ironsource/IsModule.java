/*
 * Sets up the IronSource mediation SDK and its ad quality SDK when this channel is initialized,
 * then returns the factory that builds IronSource ad sources. The single init call registers a
 * rewarded video listener, sets logging, network tracking and user id, starts ad quality with a
 * listener that receives this module, and reads the "is" channel config. All of this runs once per
 * init call, before any ad source from the returned factory is used.
 */
package com.torvifen.ironsource;

import android.content.Context;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

public class IsModule implements AdInitializer {

    @Override
    public AdFactory init(AdConfig2 config, String appKey) {
        // Every callback of this listener is empty; it only puts rewarded video into manual load
        // mode, and no events reach this code through it.
        IronSource.setManualLoadRewardedVideo(new RewardedVideoManualListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdReady() {

            }

            @Override
            public void onRewardedVideoAdLoadFailed(IronSourceError error) {

            }
        });
        // When config.autoLoad is true the logger level is 0 and adapter debug is on; otherwise
        // the level is 10 and adapter debug is off.
        IronSourceLoggerManager.getLogger().setDebugLevel(config.autoLoad ? 0 : 10);
        IronSource.setAdaptersDebug(config.autoLoad);
        IronSource.shouldTrackNetworkState(config.context, true);
        // The mediation user id comes from the global AdSdk config, while the ad quality user id
        // below comes from the config passed in.
        IronSource.setUserId(AdSdk.getConfig().deviceId);

        Context context = config.context;
        ISAdQualityConfig.Builder isAdQualityConfigBuilder = new ISAdQualityConfig.Builder();
        isAdQualityConfigBuilder.setUserId(config.deviceId);
        // Test mode and VERBOSE logging follow AdSdk.isAutoLoadEnabled(), not config.autoLoad, so
        // the two flags can differ.
        isAdQualityConfigBuilder.setTestMode(AdSdk.isAutoLoadEnabled());
        isAdQualityConfigBuilder.setLogLevel(AdSdk.isAutoLoadEnabled() ? ISAdQualityLogLevel.VERBOSE : ISAdQualityLogLevel.INFO);
        isAdQualityConfigBuilder.setAdQualityInitListener(new NoopAdQualityInitListener(this));

        IronSourceAdQuality.getInstance().initialize(context, appKey, isAdQualityConfigBuilder.build());
        AdConfig3 channel = config.sourceListeners.get("is");
        // If there is no "is" entry, or it is not an IronSourceChannelConfig, the factory gets
        // null; ad sources then skip all channel listener callbacks and resolve every placement to
        // null.
        return new IsAdFactory(channel instanceof IronSourceChannelConfig ? ((IronSourceChannelConfig) channel) : null);
    }
}
