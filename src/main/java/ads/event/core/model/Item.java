/*
 * One log entry of the ad-event pipeline: its id, category type, JSON data, whether it is sent at
 * once, and its stats (enqueue time and a sequence number counted from 1 in this process).
 */
package ads.event.core.model;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class Item {
    /** Categories, each with its own memory queue in the log worker. */
    public static final int TYPE_AD_EVENT = 0;
    public static final int TYPE_AD_V3 = 1;
    public static final int TYPE_BATCH = 2;
    public static final int TYPE_STATS = 3;
    /** High-priority ad events: the monitor sends them at once. */
    public static final int TYPE_HIGH_AD = 4;
    public static final int TYPE_OTHER = 5;

    public static final AtomicLong SEQUENCE = new AtomicLong(0);

    public final String id;
    public final int type;
    public final JSONObject data;
    public boolean sync;
    public final Stats stats = new Stats();

    public Item(String id, int type, JSONObject data) {
        this.id = id == null ? UUID.randomUUID().toString() : id;
        this.type = type;
        this.data = data;
        this.stats.sequence = SEQUENCE.incrementAndGet();
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }

    public Stats getStats() {
        return stats;
    }

    public void setTimestamp(long timestamp) {
        stats.timestamp = timestamp;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public static class Stats {
        public volatile long timestamp;
        public volatile long sequence;

        public long getTimestamp() {
            return timestamp;
        }

        public long getSequence() {
            return sequence;
        }
    }
}
