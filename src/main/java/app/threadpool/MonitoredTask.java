/*
 * Wraps a PriorityRunnable for a NamedThreadPoolExecutor: runs it under its name, orders by its
 * priority in the priority-queued pools, and tells ThreadPools' task listener when the app's
 * thread count has passed ThreadPools.maxThreads.
 */
package app.threadpool;

import app.thread.stats.ThreadStats;

public class MonitoredTask implements Runnable, Comparable<MonitoredTask> {
    public final PriorityRunnable task;
    public final NamedThreadPoolExecutor executor;

    public MonitoredTask(PriorityRunnable task, NamedThreadPoolExecutor executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        String name = task.getName();
        if (name != null && !name.isEmpty()) {
            thread.setName(oldName + "#" + name);
        }
        try {
            task.run();
        } finally {
            thread.setName(oldName);
            report();
        }
    }

    public final void report() {
        TaskListener listener = ThreadPools.getTaskListener();
        if (listener == null) {
            return;
        }
        int appThreads = Thread.activeCount();
        if (appThreads > ThreadPools.maxThreads) {
            listener.onEvent(new ThreadStats(executor.getPoolSize(), executor.getMaximumPoolSize(),
                    appThreads, ThreadPools.maxThreads));
        }
    }

    @Override
    public int compareTo(MonitoredTask other) {
        return task.compareTo(other.task);
    }
}
