/*
 * Event record of type 3 that carries a timestamp. Equality, hashing and the text form depend only
 * on that timestamp, so two records with the same timestamp compare equal and hash alike.
 */
package com.google.android.play.integrity.internal;

public final class TimestampEventRecord extends EventRecord {
    public final long timestamp;

    public TimestampEventRecord(int type, long timestamp) {
         this.timestamp = timestamp;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EventRecord) {
            EventRecord record = (EventRecord) other;
            record.getType();
            if (this.timestamp == record.getTimestamp()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, then XORs a
        // fixed constant. For example, timestamp 1 gives 1 ^ 0xd4d2d6c0.
        return (int) (value ^ value >>> 32) ^ 0xd4d2d6c0;
    }

    @Override
    public final String toString() {
        return "EventRecord{eventType=3, eventTimestamp=" + this.timestamp + "}";
    }
}
