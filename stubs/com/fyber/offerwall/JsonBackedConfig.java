/* Stand-in for the FairBid SDK's JSON-backed config: a chained store that keeps the JSON it was
 * built from; subclasses store the keys they read. */
package com.fyber.offerwall;

import org.json.JSONObject;

public class JsonBackedConfig extends ChainedValueStore {
    public final JSONObject json;

    public JsonBackedConfig(JSONObject json) {
        this.json = json;
    }
}
