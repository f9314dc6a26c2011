/*
 * Tears down the service connection on the handler thread after the last call is released. If a
 * service is held, it unbinds and clears both the service and the connection, so the next enqueue
 * binds afresh.
 */
package com.google.android.play.integrity.internal;

public final class UnbindServiceTask extends TaskRunnable {
    public final IntegrityServiceManager manager;

    public UnbindServiceTask(IntegrityServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void execute() {
        if (IntegrityServiceManager.getService(manager) != null) {
            IntegrityServiceManager.getLogger(manager).logInfo("Unbind from service.");
            IntegrityServiceManager.getContext(manager).unbindService(IntegrityServiceManager.getConnection(manager));
            IntegrityServiceManager.setBound(manager, false);
            IntegrityServiceManager.setService(manager, null);
            IntegrityServiceManager.clearConnection(manager, null);
        }

        // Runs even when nothing was bound, failing any task sources still attached with the
        // binder-died exception.
        IntegrityServiceManager.failAll(manager);
    }
}
