/*
 * Keeps listener-backed tasks that are posted to, or removed from, one shared TaskScheduler as a
 * group. addTask only registers a task; resumeAll calls schedule on each, which posts its action
 * after its delay, and pauseAll calls cancel on each, which removes the pending action and
 * notifies the listener. The queue methods are synchronized, so the set is never walked while it
 * changes.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;

import com.yandex.metrica.impl.core.ExecutorTaskScheduler;
import com.yandex.metrica.impl.core.MetricaComponents;
import com.yandex.metrica.impl.core.TaskScheduler;

import java.util.HashSet;
import java.util.Set;

public class DelayedTaskQueue {

    public interface Listener {
        void onDelayElapsed();

        void onCancelled();
    }

    public class DelayedTask {
        @NonNull
        public final Listener listener;
        @NonNull
        public final TaskScheduler scheduler;
        public final long delayMillis;
        /**
         * Schedule and cancel each act only in the state the other leaves; a new task starts
         * paused, so schedule takes effect first, and repeating either call does nothing.
         */
        public boolean paused = true;
        public final Runnable action = new Runnable() {
            @Override
            public void run() {
                listener.onDelayElapsed();
            }
        };

        public DelayedTask(@NonNull final Listener listener, @NonNull final TaskScheduler scheduler, final long delayMillis) {
            this.listener = listener;
            this.scheduler = scheduler;
            this.delayMillis = delayMillis;
        }

        public void schedule() {
            if (paused) {
                paused = false;
                ((ExecutorTaskScheduler) scheduler).postDelayed(action, delayMillis);
            }
        }

        public void cancel() {
            if (!paused) {
                paused = true;
                ((ExecutorTaskScheduler) scheduler).removeCallbacks(action);
                listener.onCancelled();
            }
        }
    }

    @NonNull
    public final TaskScheduler scheduler;
    /**
     * DelayedTask keeps Object equality, so the same listener added twice gives two entries.
     */
    public final Set<DelayedTask> tasks = new HashSet<DelayedTask>();

    public DelayedTaskQueue(final long intervalMillis) {
        this(intervalMillis, MetricaComponents.getInstance().getCommonComponents().getTaskScheduler());
    }

    public DelayedTaskQueue(final long intervalMillis, @NonNull final TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public synchronized void resumeAll() {
        for (DelayedTask task : tasks) {
            task.schedule();
        }
    }

    public synchronized void pauseAll() {
        for (DelayedTask task : tasks) {
            task.cancel();
        }
    }

    public synchronized void addTask(@NonNull final Listener listener, long delayMillis) {
        tasks.add(new DelayedTask(listener, scheduler, delayMillis));
    }
}
