/* Stand-in for the FairBid SDK's mediation configuration: what the SDK reads from its config
 * response (SDK-wide and per-format settings, the exchange data sent with auctions, whether the
 * Test Suite popup may show, the user-session settings). No config server is reached: load() takes the configuration JSON and
 * completes loadedFuture. */
package com.fyber.fairbid.mediation.config;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.offerwall.SdkConfiguration;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediationConfig {
    public final SettableFuture<Boolean> loadedFuture = SettableFuture.create();
    public volatile SdkConfiguration sdkConfiguration = new SdkConfiguration(null);
    public volatile Map<String, Object> exchangeData = Collections.emptyMap();
    public volatile boolean isTestSuitePopupEnabled = false;

    /** Takes the configuration JSON: "sdk_configuration", "exchange_data", "test_suite_popup". */
    public void load(JSONObject config) {
        sdkConfiguration = new SdkConfiguration(config.optJSONObject("sdk_configuration"));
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
        loadedFuture.set(Boolean.TRUE);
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
}
