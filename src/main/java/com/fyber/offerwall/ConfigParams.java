/*
 * Exposes the app context params of the global OfferWallSdk config as parameters.
 */
package com.fyber.offerwall;

import com.fyber.OfferWallSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigParams implements ParameterProvider {
    @Override
    public final synchronized Map<String, String> getParameters() {
        final HashMap<String, String> params = OfferWallSdk.getConfig().strings.params;
        // A null or empty HashMap becomes an immutable empty map; otherwise the config's own map
        // object is returned, not a copy.
        return params != null && !params.isEmpty() ? params : Collections.emptyMap();
    }
}
