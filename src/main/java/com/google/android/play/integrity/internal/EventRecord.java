/*
 * Abstract event with a type and a timestamp; of() always builds a TimestampEventRecord.
 */
package com.google.android.play.integrity.internal;

public abstract class EventRecord {

    public static EventRecord of(int type, long timestamp) {
        return new TimestampEventRecord(type, timestamp);
    }

    public abstract int getType();

    public abstract long getTimestamp();

}
