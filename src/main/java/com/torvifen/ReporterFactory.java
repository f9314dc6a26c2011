/*
 * Gives the SDK's shared event reporter. Events go to the Android log under the category's tag,
 * with the properties put for that category added to each of them.
 */
package com.torvifen;

import android.util.Log;

import com.milavia.ad.sdk.internal.api.reporter.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ReporterFactory {

    public static final String TAG = "AdEvent";

    public static final EventReporter reporter = new LogReporter();

    public static EventReporter getReporter() {
        return reporter;
    }

    public static final class LogReporter implements EventReporter {

        public final Map<String, Map<String, Object>> properties = new HashMap<>();

        @Override
        public void logEvent(String category, Map<String, Object> event) {
            JSONObject json = new JSONObject();
            try {
                synchronized (properties) {
                    Map<String, Object> props = properties.get(category);
                    if (props != null) {
                        for (Map.Entry<String, Object> p : props.entrySet()) {
                            putValue(json, p.getKey(), p.getValue());
                        }
                    }
                }
                for (Map.Entry<String, Object> e : event.entrySet()) {
                    putValue(json, e.getKey(), e.getValue());
                }
            } catch (Exception ignored) {
                // a value JSON cannot hold is left out
            }
            reportJson(category, json);
        }

        private static void putValue(JSONObject json, String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
                // a value JSON cannot hold is left out
            }
        }

        @Override
        public void reportJson(String category, JSONObject event) {
            Log.i(TAG, category + " " + event);
        }

        @Override
        public void putProperty(String category, String key, Object value) {
            synchronized (properties) {
                Map<String, Object> props = properties.get(category);
                if (props == null) {
                    props = new HashMap<>();
                    properties.put(category, props);
                }
                props.put(key, value);
            }
        }
    }
}
