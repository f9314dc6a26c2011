/*
 * Loads and shows interstitial ads through IronSource, first asking the Amazon ad SDK for a bid.
 * loadBanner builds a DTBAdRequest sized either as an interstitial or as a video picked by screen
 * orientation. Both its success and failure callbacks go to loadIronSource, so the IronSource load
 * runs whether or not a bid came back. loadIronSource passes any bid to IronSource as network
 * data, installs a fresh InterstitialListener bound to this adapter and starts the load.
 * showAdOnView checks readiness, ties the ad data to the application's lifecycle callbacks, stamps
 * tracking values and shows, and release undoes that registration.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class IronSourceInterstitialAdapter extends BaseAdapter2<InterstitialAdData> {
    /**
     * Set by the constructor caller: true requests the Amazon interstitial size, false uses a
     * video size chosen from the screen orientation.
     */
    public final boolean interstitialSize;

    public IronSourceInterstitialAdapter(ConfigEntry configEntry, AtomicBoolean initState, IronSourceChannelConfig config, boolean interstitialSize) {
        super(AdContext.create(configEntry, AdContext.AdFormat.INTERSTITIAL), configEntry, initState, config);
        this.interstitialSize = interstitialSize;
    }

    @Override
    public void loadBanner(Activity activity, AdRequest2 loadParams) {
        DTBAdRequest adRequest = new DTBAdRequest();
        if (interstitialSize) {
            adRequest.setSizes(new DTBAdSize.DTBInterstitialAdSize(placementId));
        } else {
            // Stays ORIENTATION_UNDEFINED when the activity, its resources or their configuration
            // is missing, which leads to the portrait size below.
            int orientation = Configuration.ORIENTATION_UNDEFINED;
            if (activity != null) {
                Resources resources = activity.getApplicationContext().getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        orientation = configuration.orientation;
                    }
                }
            }
            // Landscape asks for 480 by 320; every other orientation, including undefined, asks
            // for 320 by 480.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adRequest.setSizes(new DTBAdSize.DTBVideo(480, 320, placementId));
            } else {
                adRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, placementId));
            }
        }

        // Both outcomes continue into loadIronSource, so a failed bid request still loads the
        // interstitial, only without bid data.
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                loadIronSource(null);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                loadIronSource(dtbAdResponse);
            }
        });
    }

    private void loadIronSource(DTBAdResponse dtbAdResponse) {
        // A null response from the failure path skips the network data and goes straight to
        // loading.
        if (dtbAdResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
                jsonObject.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
                jsonObject.put("uuid", placementId);

                JSONObject zoneObj = new JSONObject();
                // The bid object is keyed by the interstitial ad unit's string name and registered
                // under the network key APS. Any exception while building it is ignored and
                // loading still proceeds.
                zoneObj.put(IronSource.AD_UNIT.INTERSTITIAL.toString(), jsonObject);

                IronSource.setNetworkData("APS", zoneObj);
            } catch (Exception e) {

            }
        }
        // A new listener is set on every load, so its adData and its click and impression flags
        // start fresh for each load.
        IronSource.setLevelPlayInterstitialListener(new InterstitialListener(IronSourceInterstitialAdapter.this));
        IronSource.loadInterstitial();
    }

    /**
     * Builds the tracking map from the values stored by setTrackingParams. A null adData gives an
     * empty map, and unset fields go in as null.
     */
    public Map<String, String> buildParams(InterstitialAdData adData) {
        HashMap<String, String> params = new HashMap<>();
        if (adData != null) {
            params.put("tid", adData.transactionId);
            params.put("p_ts", adData.timestamp);
        }
        return params;
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String scene, InterstitialAdData adData) {
        cancel(adData);
        // When no interstitial is ready, the failure is reported against adData and false is
        // returned without showing.
        if (!IronSource.isInterstitialReady()) {
            failWithMessage(adData, "Not Ready");
            return false;
        } else {
            // Registering lifecycle callbacks needs the activity's application. Without an
            // activity none are registered, and release then has nothing to unregister.
            if (activity != null) {
                adData.application = activity.getApplication();
                adData.lifecycleCallbacks = new InterstitialLifecycleCallbacks(adData);
                adData.application.registerActivityLifecycleCallbacks(adData.lifecycleCallbacks);
            }
            // The timestamp is epoch milliseconds as text and feeds buildSignature.
            // setTrackingParams keeps only the first pair, so a repeated show of the same adData
            // keeps its original values.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String transactionId = buildSignature(timestamp);
            adData.setTrackingParams(transactionId, timestamp);
            // The placement name comes from the channel config for this scene, or is null when no
            // config is set.
            IronSource.showInterstitial(channel == null ? null : channel.getValue(scene));
            return true;
        }
    }

    @Override
    public void release(InterstitialAdData adData) {
        if (adData != null) {
            adData.release();
        }
    }

}
