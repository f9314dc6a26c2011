/*
 * Wraps a Callable or Runnable as a FutureTask that carries an int priority and orders itself so
 * that higher priorities come first.
 */
package app.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Task with priority.
 *
 * @param <V> return object type
 */
public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable<PriorityFutureTask<V>> {

    public int priority;

    public PriorityFutureTask(Callable<V> callable, int priority, int moduleId) {
        super(callable);
        // -1 stands for the default and becomes 5; any other value is kept as given.
        if (priority == -1) {
            priority = 5;
        }
        this.priority = priority;
    }

    public PriorityFutureTask(Runnable runnable, V result, int priority, int moduleId) {
        super(runnable, result);
        if (priority == -1) {
            priority = 5;
        }
        this.priority = priority;
    }

    // Higher priority sorts first
    @Override
    public int compareTo(PriorityFutureTask<V> another) {
        // Example: priority 8 against 3 returns -1, so a priority queue takes the 8 first; equal
        // priorities return 0.
        if (this.getPriority() < another.getPriority()) return 1;
        if (this.getPriority() > another.getPriority()) return -1;
        return 0;
    }

    public int getPriority() {
        return priority;
    }


}
