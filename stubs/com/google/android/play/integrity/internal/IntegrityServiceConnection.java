/*
 * Stand-in for Play Integrity's service connection: hands a connected binder to the manager's
 * handler (ServiceConnectedTask); on disconnect it drops the service there.
 */
package com.google.android.play.integrity.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class IntegrityServiceConnection implements ServiceConnection {
    public final IntegrityServiceManager manager;

    public IntegrityServiceConnection(IntegrityServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IntegrityServiceManager.getLogger(manager).logInfo("ServiceConnectionImpl.onServiceConnected(%s)", name);
        manager.getHandler().post(new ServiceConnectedTask(this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IntegrityServiceManager.getLogger(manager).logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        manager.getHandler().post(new TaskRunnable() {
            @Override
            public void execute() {
                if (IntegrityServiceManager.getService(manager) != null) {
                    IntegrityServiceManager.unlinkToDeath2(manager);
                    IntegrityServiceManager.setService(manager, null);
                }
            }
        });
    }
}
