/* Stand-in for the FairBid SDK's settings of a network instance: the instance's JSON settings in a
 * chained store whose missing values fall back to its default value provider. */
package com.fyber.offerwall;

import java.util.Iterator;
import org.json.JSONObject;

public class NetworkInstanceConfig extends AdTypeSettings {
    public static final class Factory {
        private Factory() {
        }

        public static NetworkInstanceConfig fromJson(JSONObject json) {
            NetworkInstanceConfig config = new NetworkInstanceConfig();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                config.put(key, json.opt(key));
            }
            return config;
        }
    }
}
