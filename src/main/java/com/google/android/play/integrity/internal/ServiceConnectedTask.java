/*
 * Handles a new service connection on the handler. It stores the binder as an IntegrityService,
 * watches it for death, clears the binding-in-progress flag, and then runs every task queued while
 * binding.
 */
package com.google.android.play.integrity.internal;

import android.os.IBinder;

import java.util.Iterator;

public final class ServiceConnectedTask extends TaskRunnable {
    public final IntegrityServiceConnection callback;
    public final IBinder binder;

    public ServiceConnectedTask(IntegrityServiceConnection callback, IBinder binder) {
        this.callback = callback;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        IntegrityServiceManager.setService(callback.manager, IntegrityServiceStub.asInterface(binder));
        IntegrityServiceManager.linkToDeath2(callback.manager);
        IntegrityServiceManager.setBound(callback.manager, false);
        Runnable runnable;
        // Tasks run in the order they were queued. The list is cleared after the loop rather than
        // during it, because removing entries while iterating would break the iterator.
        for(Iterator iterator = IntegrityServiceManager.getPendingTasks(callback.manager).iterator();
            iterator.hasNext();
            runnable.run()){
            runnable = (Runnable)iterator.next();
        }

        IntegrityServiceManager.getPendingTasks(callback.manager).clear();
    }
}
