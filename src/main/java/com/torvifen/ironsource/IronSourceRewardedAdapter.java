/*
 * Loads and shows rewarded videos through IronSource, preceded by an Amazon bid request for a
 * video slot. The constructor fills the shared static advertisingId from DeviceInfo and, if that
 * is empty, fetches it on a background thread from the Google advertising ID client. loadBanner
 * sizes the bid by screen orientation and always continues into loadIronSource, which passes any
 * bid to IronSource, installs an IronSourceRewardedListener and starts the load. Before showing,
 * showAdOnView sets server parameters signed with a fresh transaction id and timestamp. The
 * listener later reads those values back through buildParams.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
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
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.utils.DeviceInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class IronSourceRewardedAdapter extends BaseAdapter2<RewardedAdData> {

    /**
     * Static, so it is shared by all instances and set by each constructor when DeviceInfo has a
     * value. It may still be empty when a show happens before the background lookup finishes.
     */
    public static volatile String advertisingId;

    public IronSourceRewardedAdapter(ConfigEntry configEntry, AtomicBoolean initState, IronSourceChannelConfig config) {
        super(AdContext.create(configEntry, AdContext.AdFormat.REWARDED_VIDEO), configEntry, initState, config);
        String deviceAdvertisingId = DeviceInfo.getAdvertisingId();
        if (!TextUtils.isEmpty(deviceAdvertisingId)) {
            advertisingId = deviceAdvertisingId;
        } else if (TextUtils.isEmpty(advertisingId)) {
            // The lookup runs off the calling thread because the advertising ID client call
            // blocks. Any failure leaves advertisingId as it was.
            new Thread(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AdSdk.getAppContext()).getId();
                } catch (Exception e) {
                    // Ignored
                }
            }).start();
        }
    }

    @Override
    public void loadBanner(Activity activity, AdRequest2 loadParams) {
        DTBAdRequest adRequest = new DTBAdRequest();

        // Defaults to undefined when the activity, resources or configuration is missing, which
        // yields the portrait 320 by 480 size.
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
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adRequest.setSizes(new DTBAdSize.DTBVideo(480, 320, placementId));
        } else {
            adRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, placementId));
        }

        // Failure and success both reach loadIronSource, so the rewarded load never depends on the
        // bid outcome.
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
        // Bid data is set only for a real response, keyed by the rewarded video ad unit name under
        // APS. Exceptions while building it are ignored.
        if (dtbAdResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
                jsonObject.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
                jsonObject.put("uuid", placementId);

                JSONObject zoneObj = new JSONObject();
                zoneObj.put(IronSource.AD_UNIT.REWARDED_VIDEO.toString(), jsonObject);

                IronSource.setNetworkData("APS", zoneObj);
            } catch (Exception e) {

            }
        }
        // A fresh listener per load starts with rewarded, clickReported and impressionReported all
        // false.
        IronSource.setLevelPlayRewardedVideoManualListener(new IronSourceRewardedListener(IronSourceRewardedAdapter.this));
        IronSource.loadRewardedVideo();
    }

    /**
     * Reads the transactionId and timestamp written in showAdOnView. A null adData gives an empty
     * map.
     */
    public Map<String, String> buildParams(RewardedAdData adData) {
        HashMap<String, String> params = new HashMap<>();
        if (adData != null) {
            params.put("tid", adData.transactionId);
            params.put("p_ts", adData.timestamp);
        }
        return params;
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String scene, RewardedAdData adData) {
        cancel(adData);
        // Without an available video, the failure is reported and nothing is shown.
        if (!IronSource.isRewardedVideoAvailable()) {
            failWithMessage(adData, "Not Ready");
            return false;
        } else {
            if (activity != null) {
                adData.application = activity.getApplication();
                adData.lifecycleCallbacks = new RewardedLifecycleCallbacks(adData);
                adData.application.registerActivityLifecycleCallbacks(adData.lifecycleCallbacks);
            }
            String timestamp = String.valueOf(System.currentTimeMillis());
            String transactionId = buildSignature(timestamp);

            // The payload carries the ad's revenue, country, instance, ad unit and the advertising
            // ID. With no adInfo it stays empty, and buildRequestParams gets an empty map.
            HashMap<String, Object> map = new HashMap<>();
            AdInfo info = adData.adInfo;
            if (info != null) {
                map.put("revenue", info.getRevenue());
                map.put("country", info.getCountry());
                map.put("instanceName", info.getInstanceName());
                map.put("instanceId", info.getInstanceId());
                map.put("adUnit", info.getAdUnit());
                map.put("gaid", IronSourceRewardedAdapter.advertisingId);
            }
            String signature = buildRequestParams(transactionId, timestamp, map);
            Map<String, String> params = new HashMap<>();
            // The signed string is handed to IronSource as the data server parameter. The listener
            // clears these parameters once the reward is reported.
            params.put("data", signature);
            IronSource.setRewardedVideoServerParameters(params);

            // Unlike the interstitial path, these fields are overwritten on every show, so
            // buildParams always reports the values behind the latest server parameters.
            adData.transactionId = transactionId;
            adData.timestamp = timestamp;

            IronSource.showRewardedVideo(channel == null ? null : channel.getValue(scene));
            return true;
        }
    }

    @Override
    public void release(RewardedAdData rewardedAdData) {
        if (rewardedAdData != null) {
            rewardedAdData.release();
        }
    }
}
