/*
 * Counters of the pipeline's own work (flushes, reported items, uploaded items), sent as a stats
 * event and then reset.
 */
package ads.event.core.monitor.stats;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class StatsCounters {
    public final AtomicLong flushCounter = new AtomicLong();
    public final AtomicLong reportCounter = new AtomicLong();
    public final AtomicLong uploadCounter = new AtomicLong();

    public AtomicLong getFlushCounter() {
        return flushCounter;
    }

    public AtomicLong getReportCounter() {
        return reportCounter;
    }

    public AtomicLong getUploadCounter() {
        return uploadCounter;
    }

    public JSONObject buildPayload(long sequence) {
        JSONObject json = new JSONObject();
        try {
            json.put("sequence", sequence);
            json.put("flush", flushCounter.get());
            json.put("report", reportCounter.get());
            json.put("upload", uploadCounter.get());
        } catch (Exception ignored) {
        }
        return json;
    }

    public void reset() {
        flushCounter.set(0);
        reportCounter.set(0);
        uploadCounter.set(0);
    }
}
