/*
 * Plain holder for one event: timestamp, name, duration and parameter map, stored by reference
 * exactly as passed to the constructor.
 */
package com.milavia.report.sdk;

import java.util.Map;

public class EventRecord {
    public long timestamp;
    public String name;
    public long duration;
    public Map<String, Object> params;

    public EventRecord(long timestamp, String name, long duration, Map<String, Object> params) {
        this.timestamp = timestamp;
        this.name = name;
        this.duration = duration;
        this.params = params;
    }
}
