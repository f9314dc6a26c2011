/*
 * Base for work posted to the service handler. run() calls the subclass's execute() and sends any
 * exception to fail(), which by default completes the optional task source with that exception.
 * Subclasses override fail() to translate errors, as IntegrityTokenRequestTask does.
 */
package com.google.android.play.integrity.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Used internally to execute a task. It implements the Runnable interface.
 */
public abstract class TaskRunnable implements Runnable {

    /**
     * Null when built with the no-argument constructor, in which case fail() drops the exception.
     */
    @Nullable
    public final TaskCompletionSource taskSource;

    /**
     * Default constructor, initializes the taskSource variable to null.
     */
    public TaskRunnable() {
        this.taskSource = null;
    }

    /**
     * Constructor that sets the given taskSource.
     * @param taskSource The taskCompletionSource to be set.
     */
    public TaskRunnable(@Nullable TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    /**
     * Abstract method for executing the task. Must be implemented by subclasses.
     */
    public abstract void execute();

    /**
     * Runs the task and passes any exception to the fail() method.
     */
    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Exception ex) {
            // Only Exception is caught; an Error thrown by execute() propagates out of run().
            this.fail(ex);
        }
    }

    /**
     * Fails the task with the given exception.
     * @param exception The exception to set on the task source, if there is one.
     */
    public void fail(Exception exception) {
        if (this.taskSource != null) {
            this.taskSource.trySetException(exception);
        }
    }

    /**
     * Returns the task completion source.
     * @return The task completion source.
     */
    @Nullable
    public final TaskCompletionSource getTaskSource() {
        return this.taskSource;
    }
}
