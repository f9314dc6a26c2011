/*
 * Runs one integrity token request on a bound service. It builds the request bundle from the nonce
 * and cloud project number, then sends it with a callback that will complete taskSource2. It also
 * turns binding and transport failures into IntegrityException codes. Exceptions escaping run() go
 * to the base class's task source through fail(), while taskSource2 receives either the token or
 * the remote failure.
 */
package com.google.android.play.core.integrity;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.integrity.internal.IntegrityService;
import com.google.android.play.integrity.internal.ServiceBindingException;
import com.google.android.play.integrity.internal.TaskRunnable;

public final class IntegrityTokenRequestTask extends TaskRunnable {
    /**
     * Completed later by IntegrityTokenCallback, or directly here when the remote call throws.
     */
    public final TaskCompletionSource taskSource2;
    public final RequestDescriptor requestDescriptor;
    public final IntegrityManager manager;
    public final byte[] nonce;
    public final Long cloudProjectNumber;

    public IntegrityTokenRequestTask(IntegrityManager manager,
                              TaskCompletionSource taskSource,
                              byte[] nonce,
                              Long cloudProjectNumber,
                              TaskCompletionSource taskSource2,
                              RequestDescriptor requestDescriptor) {
        super(taskSource);
        this.manager = manager;
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
        this.taskSource2 = taskSource2;
        this.requestDescriptor = requestDescriptor;
    }

    /**
     * A failure to bind to the service is reported as an IntegrityException with code -9.
     * @param e - Exception to report to the task source.
     */
    @Override
    public final void fail(Exception e) {
        if (e instanceof ServiceBindingException){
            super.fail(new IntegrityException(-9, e));
        } else {
            super.fail(e);
        }
    }

    @Override
    public final void execute() {
        // This only runs after bindAndRun has found a connected service. The call is one-way, so
        // the token arrives later in IntegrityTokenCallback.onResult.
        try {
            Bundle bundle = IntegrityManager.createRequestBundle(manager, nonce, cloudProjectNumber);
            ((IntegrityService) manager.serviceManager.getBoundService()).requestIntegrityToken(bundle,
                    new IntegrityTokenCallback(manager, taskSource2));
        } catch (RemoteException remoteException) {
            IntegrityManager.getLogger(manager).logError(remoteException,"requestIntegrityToken(%s)", requestDescriptor);
            // A transport failure completes taskSource2 with code -100, not the base task source,
            // so the caller sees it on the same task that would carry the token.
            taskSource2.trySetException(new IntegrityException(-100, remoteException));
        }
    }
}
