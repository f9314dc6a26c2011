/* Stand-in for the FairBid SDK's show options: the custom parameters sent with a show. */
package com.fyber.fairbid.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShowOptions {
    private Map<String, String> customParameters = Collections.emptyMap();

    public ShowOptions setCustomParameters(Map<String, String> customParameters) {
        this.customParameters = customParameters == null ? Collections.emptyMap() : new HashMap<>(customParameters);
        return this;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
}
