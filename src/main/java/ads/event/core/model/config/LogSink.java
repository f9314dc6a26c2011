/*
 * Upload policy of one log channel: how many items wait in memory before a send (cacheCount), and
 * how many go in one send (batchSize).
 */
package ads.event.core.model.config;

public class LogSink {
    public final int cacheCount;
    public final int batchSize;

    public LogSink(int cacheCount, int batchSize) {
        this.cacheCount = Math.max(1, cacheCount);
        this.batchSize = Math.max(1, batchSize);
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public static LogSink getDefault() {
        return new LogSink(10, 50);
    }
}
