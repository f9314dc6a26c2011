/*
 * Limits set by AdLogConfig: retries of a failed tracking report, and the size of the worker's
 * waiting queue.
 */
package ads.event.core.monitor.model;

public class ModelSettings {
    public static volatile int retryCount = 10;
    public static volatile int queueSize = 5000;

    public static void setRetryCount(int count) {
        retryCount = count;
    }

    public static void setQueueSize(int size) {
        queueSize = size;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getQueueSize() {
        return queueSize;
    }
}
