/*
 * Exposes the app context params of the global FyberSdk config as parameters.
 */
package com.fyber.offerwall;

import com.fyber.FyberSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigParams implements ParameterProvider {
    @Override
    public final synchronized Map<String, String> getParameters() {
        final HashMap<String, String> params = FyberSdk.getConfig().appContext.params;
        // A null or empty HashMap becomes an immutable empty map; otherwise the config's own map
        // object is returned, not a copy.
        return params != null && !params.isEmpty() ? params : Collections.emptyMap();
    }
}
