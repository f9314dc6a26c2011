/* Stand-in for the FairBid SDK's JSON config base: every top-level key of the JSON becomes a
 * value of the chained store. */
package com.fyber.offerwall;

import java.util.Iterator;
import org.json.JSONObject;

public class ConfigBase extends ChainedValueStore {
    public ConfigBase(JSONObject json) {
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, json.opt(key));
            }
        }
    }
}
