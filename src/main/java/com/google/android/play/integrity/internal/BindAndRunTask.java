/*
 * Posted by enqueue so that bindAndRun runs on the manager's handler thread. It reuses the wrapped
 * task's source, so an exception here fails the same caller.
 */
package com.google.android.play.integrity.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindAndRunTask extends TaskRunnable {
    public final IntegrityServiceManager manager;
    public final TaskRunnable task;

    public BindAndRunTask(IntegrityServiceManager manager, TaskCompletionSource taskCompletionSource, TaskRunnable task) {
        super(taskCompletionSource);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void execute() {
        IntegrityServiceManager.bindAndRun(manager, task);
    }
}
