/*
 * Receives the service's reply bundle and completes the request's task. It first releases the
 * manager's hold on the connection. A non-zero "error" value becomes an IntegrityException with
 * that code, and a missing "token" becomes code -100. Otherwise the token string is wrapped as the
 * result.
 */
package com.google.android.play.core.integrity;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.integrity.internal.IntegrityCallbackStub;
import com.google.android.play.integrity.internal.PlayCoreLogger;

public final class IntegrityTokenCallback extends IntegrityCallbackStub {

    public final PlayCoreLogger logger = new PlayCoreLogger("OnRequestIntegrityTokenCallback");
    public final TaskCompletionSource taskSource;
    public final IntegrityManager manager;

    public IntegrityTokenCallback(IntegrityManager manager, TaskCompletionSource taskSource) {
        this.manager = manager;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Bundle bundle) {
        // Release comes before the bundle is inspected, so the connection count drops on every
        // outcome, including errors.
        manager.serviceManager.release(taskSource);
        logger.logInfo("onRequestIntegrityToken");
        int errorCode = bundle.getInt("error");

        if (errorCode != 0) {
            taskSource.trySetException(new IntegrityException(errorCode, null));
            return;
        }

        String token = bundle.getString("token");
        if (token == null) {
            taskSource.trySetException(new IntegrityException(-100, null));
            return;
        }
        IntegrityTokenBuilder builder = new IntegrityTokenImpl();
        builder.setToken(token);
        taskSource.trySetResult(builder.build());
    }
}
