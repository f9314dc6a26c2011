/* Stand-in for the FairBid SDK's chained settings store: values by key, read through a chain of
 * default value providers when a key holds no value here. The mangled $fairbid_sdk_release names
 * are the ones the Java callers use. */
package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;

public class ChainedValueStore {
    private final Map<String, Object> values = new HashMap<>();
    private ChainedValueStore defaultValueProvider;

    public void setDefaultValueProvider(ChainedValueStore provider) {
        for (ChainedValueStore p = provider; p != null; p = p.defaultValueProvider) {
            if (p == this) {
                throw new AdTypeSettings.CyclicDefaultValueException();
            }
        }
        defaultValueProvider = provider;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        Object value;
        synchronized (this) {
            value = values.get(key);
        }
        if (value != null) {
            return (T) value;
        }
        return defaultValueProvider != null ? defaultValueProvider.<T>get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value;
        synchronized (this) {
            value = values.get(key);
        }
        if (value != null) {
            return (T) value;
        }
        return defaultValueProvider != null ? defaultValueProvider.get(key, defaultValue) : defaultValue;
    }

    public final void put$fairbid_sdk_release(String key, Object value) {
        put(key, value);
    }

    public final <T> T get$fairbid_sdk_release(String key) {
        return get(key);
    }

    public final <T> T get$fairbid_sdk_release(String key, T defaultValue) {
        return get(key, defaultValue);
    }
}
