/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    public static volatile boolean initialized;
    public static String userId;
    public static boolean adaptersDebug;
    static LevelPlayInterstitialListener interstitialListener;
    static LevelPlayRewardedVideoManualListener rewardedListener;
    static RewardedVideoManualListener manualListener;
    static ISDemandOnlyInterstitialListener demandOnlyInterstitialListener;
    static ISDemandOnlyRewardedVideoListener demandOnlyRewardedListener;
    public static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    public static final Map<String, String> rewardedServerParameters = new HashMap<>();
    public static final Map<String, JSONObject> networkData = new HashMap<>();

    /** The answer of every load: 509 "No ads to show" once initialised, 508 before. */
    static IronSourceError noFill() {
        return initialized ? new IronSourceError(509, "No ads to show") : new IronSourceError(508, "init() had failed");
    }

    public static void init(Context context, String appKey, AD_UNIT... units) {
        initialized = context != null && !TextUtils.isEmpty(appKey);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setAdaptersDebug(boolean debug) {
        adaptersDebug = debug;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setNetworkData(String network, JSONObject data) {
        networkData.put(network, data);
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        synchronized (impressionListeners) {
            impressionListeners.add(listener);
        }
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        synchronized (impressionListeners) {
            impressionListeners.remove(listener);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onAdLoadFailed(noFill());
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placement) {
        if (interstitialListener != null) {
            interstitialListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), new AdInfo());
        }
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void setManualLoadRewardedVideo(RewardedVideoManualListener listener) {
        manualListener = listener;
    }

    public static void loadRewardedVideo() {
        if (rewardedListener != null) {
            rewardedListener.onAdLoadFailed(noFill());
        } else if (manualListener != null) {
            manualListener.onRewardedVideoAdLoadFailed(noFill());
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placement) {
        if (rewardedListener != null) {
            rewardedListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), new AdInfo());
        }
    }

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        rewardedServerParameters.putAll(params);
    }

    public static void clearRewardedVideoServerParameters() {
        rewardedServerParameters.clear();
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandOnlyInterstitialListener = listener;
    }

    /** Nothing is fetched: the listener gets the load's no-fill answer for the instance. */
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        demandOnlyInterstitialListener.onInterstitialAdLoadFailed(instanceId, noFill());
    }

    /** Nothing is loaded here, so no demand-only instance is ever ready. */
    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public static void showISDemandOnlyInterstitial(String instanceId) {
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandOnlyRewardedListener = listener;
    }

    /** Nothing is fetched: the listener gets the load's no-fill answer for the instance. */
    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        demandOnlyRewardedListener.onRewardedVideoAdLoadFailed(instanceId, noFill());
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return false;
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
    }

    public static com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout(activity, size);
    }

    /** Nothing is fetched: the layout's listener gets the load's no-fill answer for the instance. */
    public static void loadISDemandOnlyBanner(Activity activity, com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout layout,
            String instanceId) {
        layout.getBannerDemandOnlyListener().onBannerAdLoadFailed(instanceId, noFill());
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout layout, String placement) {
        if (layout != null && layout.listener != null) {
            layout.listener.onAdLoadFailed(noFill());
        }
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        loadBanner(layout, null);
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        if (layout != null) {
            layout.destroyed = true;
            layout.listener = null;
        }
    }
}
