package com.milavia.ad.sdk.internal.api.reporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * A generic event reporter.
 */
public interface EventReporter {
    /**
     * Reports an event.
     *
     * @param category category name/type
     * @param event    event params
     */
    void logEvent(String category, Map<String, Object> event);

    /**
     * Reports an event.
     *
     * @param category category name/type
     * @param event    event params
     */
    void reportJson(String category, JSONObject event);

    /**
     * Puts an event property.
     *
     * @param category category
     * @param key      event property key
     * @param value    event property value
     */
    void putProperty(String category, String key, Object value);
}
