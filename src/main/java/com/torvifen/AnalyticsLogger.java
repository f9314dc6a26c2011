/*
 * Logs the steps of one load session (start, success, error) to the SDK's event reporter, with the
 * session's placement key, scenario and loader kind.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.Record;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsLogger {

    public final Record record;
    public final String template;

    public AnalyticsLogger(Record record, String template) {
        this.record = record;
        this.template = template;
    }

    /**
     * @param event  event name
     * @param params key, value, key, value ...
     */
    public void logEvent(String event, Object... params) {
        Map<String, Object> values = new HashMap<>();
        values.put("sid", record.key);
        values.put("ver", record.priority);
        values.put("ldr", template);
        values.put("st", record.createdAt);
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.put(String.valueOf(params[i]), params[i + 1]);
        }
        ReporterFactory.getReporter().logEvent(event, values);
    }
}
