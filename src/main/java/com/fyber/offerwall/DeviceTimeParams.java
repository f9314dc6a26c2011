/*
 * Supplies the device time zone id and the current time in whole seconds as string parameters.
 */
package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class DeviceTimeParams implements ParameterProvider {

    public final HashMap parameters;

    public DeviceTimeParams() {
        HashMap hashMap = new HashMap(2);
        this.parameters = hashMap;
        hashMap.put("timezone_id", TimeZone.getDefault().getID());
    }

    @Override
    public final synchronized Map<String, String> getParameters() {
        // The timestamp is refreshed on each call, and the same map is returned every time, so
        // earlier holders see later updates.
        this.parameters.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return this.parameters;
    }
}
