/*
 * Runs one task on a ScheduledExecutorService, with delays chosen by a RetryPolicy, and keeps the
 * newest ScheduledFuture so it can cancel it. scheduleDelayed and runNow use an explicit delay and
 * record no attempt. rescheduleTask cancels a pending run that is still far off, then
 * scheduleRetry takes the policy's next delay and records an attempt. Once the policy reports
 * exhausted, the manager sets cancelled and refuses all later scheduling; nothing here ever clears
 * that flag. All public entry points except scheduleRetry hold the instance lock.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.fairbid.internal.Logger;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Schedules retries for attempts for a specific task. Schedules the task using the given timing policy. A retry
 * cancels a previously scheduled task that is still pending in favor of the more recent schedule.
 */
public class RetryManager {
    /**
     * Task to run
     */
    public final Runnable task;

    /**
     * Scheduler for the task
     */
    public final ScheduledExecutorService executor;

    /**
     * Timing policy for the task
     */
    public final RetryPolicy policy;

    /**
     * Holds a flag to prevent task updates after task is cancelled.
     */
    public boolean cancelled = false;

    /**
     * Holds a reference to the task currently scheduled for execution.
     */
    public ScheduledFuture scheduledTask;

    public RetryManager(@NonNull Runnable task, @NonNull RetryPolicy policy, @NonNull ScheduledExecutorService executor) {
        if (task instanceof RetryAwareRunnable) {
            // The back-reference is set before the task can be scheduled, so the task already sees
            // its manager on its first run.
            RetryAwareRunnable.setRetryManager((RetryAwareRunnable) task, this);
        }

        this.task = task;
        this.executor = executor;
        this.policy = policy;
    }

    /**
     * Returns false if cancelled or exhausted, else schedules and returns true. An earlier pending
     * future is not cancelled; the field just moves to the newest one.
     */
    public synchronized final boolean scheduleDelayed(int value, TimeUnit unit) {
        if (cancelled) {
            return false;
        }
        if (policy.isExhausted()) {
            // cancel(false) lets a run already underway finish and only drops one that has not
            // started.
            cancelled = true;
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
            }
            return false;
        }
        long millis = unit.toMillis(value);
        // A zero delay, as from runNow, is scheduled without a log line.
        if (millis > 0) {
            Logger.debug("RetryManager - scheduling the task run to be initially delayed " + millis + " ms");
        }
        scheduledTask = executor.schedule(task, millis, TimeUnit.MILLISECONDS);
        return true;
    }

    public synchronized final void runNow() {
        scheduleDelayed(0, TimeUnit.SECONDS);
    }

    public synchronized void rescheduleTask() {
        if (cancelled) {
            return;
        }

        if (policy.isExhausted()) {
            cancelled = true;
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
            }
            return;
        }

        // Runs due within 50 ms, or already due (negative delay), are left alone and a new run is
        // still added. A run due in, say, 2000 ms is cancelled with interruption.
        if (!cancelled && scheduledTask != null &&
                scheduledTask.getDelay(TimeUnit.MILLISECONDS) > 50) {
            // scheduled task exists, cancel it and make a new task run attempt
            Logger.debug(String.format(Locale.ENGLISH, "RetryManager - Existing task is pending execution in %d ms, cancelling it",
                    scheduledTask.getDelay(TimeUnit.MILLISECONDS)));
            scheduledTask.cancel(true);
        }
        scheduleRetry();
    }

    /**
     * Not synchronized itself; rescheduleTask calls it under the lock. The delay is read before
     * recordAttempt, so with ListBackoffPolicy delays of 1, 5 and 30 seconds the retries wait
     * 1000, 5000, 30000, 30000 ms and so on.
     */
    public void scheduleRetry() {
        long delay = policy.nextDelayMillis();
        if (delay > 0) {
            Logger.debug("RetryManager - scheduling the task run retry to happen in " + delay + " ms");
        }

        scheduledTask = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        policy.recordAttempt();
    }

    /**
     * Task that is given a reference to the retry manager running it.
     */
    public static abstract class RetryAwareRunnable implements Runnable {
        public RetryManager retryManager;

        public static void setRetryManager(RetryAwareRunnable runnable, RetryManager retryManager) {
            runnable.retryManager = retryManager;
        }
    }

    /**
     * Timing policy used by a retry manager to delay retries.
     */
    public interface RetryPolicy {
        /**
         * Record the attempt into the delay management system.
         */
        void recordAttempt();

        /**
         * Get the next delay before performing further retries.
         *
         * @return Time in milliseconds for the retry system to delay execution.
         */
        long nextDelayMillis();

        /**
         * Indicate whether there are no retry delays remaining.
         *
         * @return Whether there are no retry delays remaining.
         */
        boolean isExhausted();

        /**
         * Reset the timing schedule fully.
         */
        void reset();
    }

    /**
     * Implementation of a {@link RetryPolicy} using a List of retry times in milliseconds to perform retries. Supports
     * infinite retries in the event that the last time in the list has been reached.
     */
    public static final class ListBackoffPolicy implements RetryPolicy {
        /**
         * Converted once in the constructor. An empty array makes nextDelayMillis throw
         * ArrayIndexOutOfBoundsException, because index 0 does not exist.
         */
        public final long[] delaysMillis;

        public AtomicInteger attemptCounter = new AtomicInteger(0);

        /**
         * Constructs a retry policy from a list of delays.
         *
         * @param delays A list of times across the respective time units specified.
         * @param timeUnit One of possible {@link TimeUnit}
         */
        public ListBackoffPolicy(@NonNull long[] delays, @NonNull TimeUnit timeUnit) {
            // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing for very large
            // delays.
            delaysMillis = new long[delays.length];
            for (int i = 0; i < delays.length; i++) {
                delaysMillis[i] = timeUnit.toMillis(delays[i]);
            }
        }

        @Override
        public final void recordAttempt() {
            // The counter stops at the last index, so three delays give indices 0, 1, 2, 2, 2 and
            // the last delay repeats forever.
            if (attemptCounter.get() < delaysMillis.length - 1) {
                attemptCounter.incrementAndGet();
            }
        }

        @Override
        public final long nextDelayMillis() {
            // Negative configured delays are clamped to zero, so they mean an immediate run.
            return Math.max(delaysMillis[attemptCounter.get()], 0);
        }

        @Override
        public final boolean isExhausted() {
            // Never exhausted, so a manager using this policy never cancels itself through the
            // exhaustion path.
            return false;
        }

        @Override
        public final void reset() {
            // Replaces the counter object rather than zeroing the existing one.
            attemptCounter = new AtomicInteger(0);
        }
    }
}
