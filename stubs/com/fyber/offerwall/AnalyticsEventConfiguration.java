/* Stand-in for the FairBid SDK's analytics event switches: the "events" settings of the remote
 * configuration, by key ("enabled" or an event id), read through ChainedValueStore. */
package com.fyber.offerwall;

import org.json.JSONObject;

import java.util.Iterator;

public class AnalyticsEventConfiguration extends ChainedValueStore {
    public AnalyticsEventConfiguration(JSONObject json) {
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, json.opt(key));
            }
        }
    }
}
