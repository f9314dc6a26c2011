package app.threadpool;

import app.thread.stats.ThreadStats;

/**
 * Task listener
 */
public interface TaskListener {

    /**
     * Notification of an event.
     *
     * @param stats thread stats
     */
    void onEvent(ThreadStats stats);


}
