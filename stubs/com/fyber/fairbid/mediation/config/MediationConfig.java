/* Stand-in for the FairBid SDK's mediation configuration: what the SDK reads from its config
 * response (SDK-wide and per-format settings, the exchange data sent with auctions, whether the
 * Test Suite popup may show, the user-session settings, the per-format ad unit settings over which
 * each placement's own lie, the networks with their settings and the placements with their ad units
 * and waterfall instances). load() takes the configuration JSON the locator fetched at the SDK's start;
 * the locator completes loadedFuture once it has handed the placements on. */
package com.fyber.fairbid.mediation.config;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.offerwall.AdFormatsConfig;
import com.fyber.offerwall.AdUnit;
import com.fyber.offerwall.DefaultParams;
import com.fyber.offerwall.FallbackMode;
import com.fyber.offerwall.JsonSettingsMap;
import com.fyber.offerwall.NetworkInstanceConfig;
import com.fyber.offerwall.NetworkModelMetadata;
import com.fyber.offerwall.SdkConfiguration;
import com.fyber.offerwall.TriState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediationConfig {
    public final SettableFuture<Boolean> loadedFuture = SettableFuture.create();
    public volatile SdkConfiguration sdkConfiguration = new SdkConfiguration(null);
    public volatile Map<String, Object> exchangeData = Collections.emptyMap();
    public volatile boolean isTestSuitePopupEnabled = false;
    /** The ad unit settings of each format, and those of each placement (by id) over them. */
    public volatile AdFormatsConfig adFormats = AdFormatsConfig.Parser.parse(null, null);
    public volatile JsonSettingsMap placementAdFormats = JsonSettingsMap.Factory.create(null, adFormats);
    /** The networks the app mediates, by canonical name, each with its settings over the SDK-wide ones. */
    public volatile Map<String, NetworkInstanceConfig> networks = Collections.emptyMap();
    /** The placements by id, for the placements handler. */
    public volatile Map<Integer, Placement> placements = Collections.emptyMap();

    /**
     * Takes the configuration JSON: "sdk_configuration", "exchange_data", "test_suite_popup",
     * "ad_formats", "placements_ad_formats" (by placement id), "networks" (objects with a "name")
     * and "placements" (objects with "id", "name", "ad_type", "mrec" and "ad_units", each with its
     * "networks" instances).
     */
    public void load(JSONObject config) throws org.json.JSONException {
        SdkConfiguration sdk = new SdkConfiguration(config.optJSONObject("sdk_configuration"));
        sdkConfiguration = sdk;
        AdFormatsConfig formats = AdFormatsConfig.Parser.parse(config.optJSONObject("ad_formats"), null);
        adFormats = formats;
        placementAdFormats = JsonSettingsMap.Factory.create(config.optJSONObject("placements_ad_formats"), formats);
        Map<String, NetworkInstanceConfig> networkSettings = new LinkedHashMap<>();
        JSONArray networkList = config.optJSONArray("networks");
        for (int i = 0; networkList != null && i < networkList.length(); i++) {
            NetworkInstanceConfig settings = NetworkInstanceConfig.Factory.fromJson(networkList.getJSONObject(i));
            settings.setDefaultValueProvider(sdk);
            networkSettings.put(networkList.getJSONObject(i).getString("name"), settings);
        }
        networks = networkSettings;
        placements = parsePlacements(config.optJSONArray("placements"), sdk);
        JSONObject exchange = config.optJSONObject("exchange_data");
        Map<String, Object> data = new HashMap<>();
        if (exchange != null) {
            for (Iterator<String> keys = exchange.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, exchange.opt(key));
            }
        }
        exchangeData = data;
        isTestSuitePopupEnabled = config.optBoolean("test_suite_popup", false);
    }

    /** Where the SDK reports an active user, from the SDK configuration; null when it names none. */
    public String getReportActiveUserUrl() {
        return sdkConfiguration.get("report_active_user_url", null);
    }

    /** Seconds in the background after which a return to the app starts a new user session (30 unless configured). */
    public int getSessionBackgroundTimeout() {
        return sdkConfiguration.get("session_background_timeout", 30);
    }

    public boolean isLoaded() {
        return loadedFuture.isDone();
    }

    private static Map<Integer, Placement> parsePlacements(JSONArray list, SdkConfiguration sdk) throws org.json.JSONException {
        Map<Integer, Placement> result = new HashMap<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject placement = list.getJSONObject(i);
            Constants.AdType adType = adType(placement.optString("ad_type"));
            List<AdUnit> adUnits = new ArrayList<>();
            JSONArray unitList = placement.optJSONArray("ad_units");
            for (int j = 0; unitList != null && j < unitList.length(); j++) {
                JSONObject unit = unitList.getJSONObject(j);
                List<NetworkModel> instances = new ArrayList<>();
                JSONArray instanceList = unit.optJSONArray("networks");
                for (int k = 0; instanceList != null && k < instanceList.length(); k++) {
                    JSONObject instance = instanceList.getJSONObject(k);
                    double price = instance.optDouble("pricing_value", 0.0);
                    instances.add(new NetworkModel(instance.getString("name"), instance.optInt("network_id", k), adType,
                            instance.optInt("instance_type", 1), instance.optInt("priority", k),
                            instance.getString("instance_id"), Collections.emptyList(), Collections.emptyMap(),
                            instance.optDouble("cpm", price), price, 0.0, 0.0, NetworkModelMetadata.fromJson(instance),
                            instance.optInt("timeout", 10)));
                }
                // the unit's format settings fall back to those of its ad type
                DefaultParams format = new DefaultParams();
                format.setDefaultValueProvider(adType == Constants.AdType.INTERSTITIAL ? sdk.interstitialSettings()
                        : adType == Constants.AdType.REWARDED ? sdk.rewardedSettings() : sdk.bannerSettings());
                adUnits.add(new AdUnit(unit.optString("name"), unit.optInt("priority", j), Collections.emptyList(),
                        instances, unit.optString("name"), format, TriState.UNDEFINED, unit.optInt("max_attempts", -1),
                        unit.optBoolean("enabled", true), strategy(unit, "show_strategy"),
                        strategy(unit, "load_strategy"), unit.optBoolean("exclusive", false), null));
            }
            int id = placement.getInt("id");
            result.put(id, new Placement(id, placement.optString("name"), adType, placement.optBoolean("mrec", false), adUnits));
        }
        return result;
    }

    private static Constants.AdType adType(String name) {
        for (Constants.AdType type : Constants.AdType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return Constants.AdType.UNKNOWN;
    }

    private static FallbackMode strategy(JSONObject unit, String key) {
        String name = unit.optString(key, FallbackMode.WATERFALL.name()).toUpperCase(Locale.ROOT);
        for (FallbackMode mode : FallbackMode.values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return FallbackMode.WATERFALL;
    }
}
