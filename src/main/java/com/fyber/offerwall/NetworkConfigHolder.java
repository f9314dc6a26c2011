/*
 * Supplies a network instance configuration built from an empty JSON object, with the SDK
 * configuration registered as its source of default values.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import org.json.JSONObject;

public final class NetworkConfigHolder extends AdTypeSettings {

    public final NetworkInstanceConfig networkConfig = NetworkInstanceConfig.Factory.fromJson(new JSONObject());

    public NetworkConfigHolder(SdkConfiguration sdkConfiguration) {
        try {
            this.networkConfig.setDefaultValueProvider(sdkConfiguration);
        } catch (AdTypeSettings.CyclicDefaultValueException e) {
            Logger.debug("There's not gonna be a default fallback value for the non configured Network Instance");
        }
    }
}
