/*
 * Initializes the Bigo ads SDK from an app id and optional channel settings, then returns the
 * factory that builds Bigo ad sources. The app id is first split into an id and an optional
 * channel. Next, "bigo" is added to the shared pending queue. That entry is finished only from the
 * SDK's initialize callback, so anything that waits on the queue also waits for the SDK to start.
 */
package com.torvifen.bigo;

import android.text.TextUtils;
import android.util.Pair;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.PendingQueue;
import com.milavia.ad.sdk.channel.bigo.BigoChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;

public class BigoModule implements AdInitializer {

    @Override
    public AdFactory init(AdConfig2 config, String appId) {
        // appKey stays null for a malformed id. For example, "a:b" gives (a, b) and "a" gives (a,
        // ""), but "a:" splits to one element and "a:b:c" to three, so both leave null.
        Pair<String, String> appKey = null;
        if (appId.contains(":")) {
            String[] ids = appId.split(":");
            if (ids.length == 2 && !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1])) {
                appKey = Pair.create(ids[0], ids[1]);
            }
        } else {
            appKey = Pair.create(appId, "");
        }
        // With autoLoad on, a bad id throws. Otherwise the module is skipped by returning null,
        // before any pending entry is added.
        if (appKey == null) {
            if (config.autoLoad) {
                throw new RuntimeException("Invalid appId for module bigo!");
            }
            return null;
        }
        final PendingQueue queue = config.session;
        // The entry is added before initialize, so the finish callback always has a matching entry
        // to close.
        queue.addPending("bigo");
        sg.bigo.ads.api.AdConfig.Builder builder = new sg.bigo.ads.api.AdConfig.Builder();
        builder.setAppId(appKey.first);

        if (!TextUtils.isEmpty(appKey.second)) {
            builder.setChannel(appKey.second);
        }
        builder.setDebug(config.autoLoad);
        AdConfig3 cc = config.sourceListeners.get("bigo");
        // Settings apply only when the listener registered under "bigo" is a BigoChannelConfig.
        // Any other type, or none, keeps the builder defaults.
        BigoChannelConfig bcc = cc instanceof BigoChannelConfig ? (BigoChannelConfig) cc : null;
        if (bcc != null) {
            if (bcc.adCount != -1) {
                builder.setAge(bcc.adCount);
            }
            // Only the values 1 and 2 set a gender; any other value leaves gender unset.
            if (bcc.timeoutSeconds == 1) {
                builder.setGender(1);
            } else if (bcc.timeoutSeconds == 2) {
                builder.setGender(2);
            }
            if (bcc.lastLoadTime >= 0) {
                builder.setActivatedTime(bcc.lastLoadTime);
            }
            // Each extras entry becomes one country/host object. For example, {"US": "h1"} gives
            // [{"country":"US","host":"h1"}], which is sent as the string extra "host_rules". A
            // JSON failure drops only this extra, and initialization continues.
            if (!bcc.extras.isEmpty()) {
                try {
                    JSONArray hostRules = new JSONArray();
                    for (Map.Entry<String, String> hostRule : bcc.extras.entrySet()) {
                        JSONObject hostRuleObj = new JSONObject();
                        hostRuleObj.put("country", hostRule.getKey());
                        hostRuleObj.put("host", hostRule.getValue());
                        hostRules.put(hostRuleObj);
                    }
                    builder.addExtra("host_rules", hostRules.toString());
                } catch (Exception ignored) {
                }
            }
        }
        BigoAdSdk.initialize(config.context, builder.build(),
                () -> queue.finish("bigo"));
        return new BigoAdFactory();
    }
}
