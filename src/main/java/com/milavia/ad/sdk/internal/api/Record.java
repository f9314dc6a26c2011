/*
 * Immutable pairing of a key with a priority, stamped with its creation time in milliseconds.
 */
package com.milavia.ad.sdk.internal.api;

public class Record {
    public final String key;
    public final int priority;
    public final long createdAt = System.currentTimeMillis();

    public Record(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }
}
