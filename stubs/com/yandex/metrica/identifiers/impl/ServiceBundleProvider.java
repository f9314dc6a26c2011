/*
 * Stand-in for AppMetrica's service-backed identifier provider: binds the identifier service
 * through AdServiceConnection, waits up to five seconds for its binder and reads the id and the
 * limited-tracking flag into a bundle ("id", "limited"). Where the service does not bind, or sends
 * no binder, or the call fails, the result is null.
 */
package com.yandex.metrica.identifiers.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceBundleProvider implements BundleProvider {
    static final long BIND_TIMEOUT_MILLIS = 5000L;

    interface Reader {
        Bundle read(IBinder binder) throws RemoteException;
    }

    private final Context context;
    private final AdServiceConnection connection;
    private final Reader reader;

    ServiceBundleProvider(Context context, Intent intent, String tag, Reader reader) {
        this.context = context;
        this.connection = new AdServiceConnection(intent, tag);
        this.reader = reader;
    }

    static Bundle bundle(String id, boolean limited) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("limited", limited);
        return bundle;
    }

    @Override
    public Bundle readBundle() {
        boolean bound;
        try {
            bound = connection.bindTo(context);
        } catch (SecurityException e) {
            return null;
        }
        if (!bound) {
            return null;
        }
        try {
            IBinder binder = connection.waitForBinder(BIND_TIMEOUT_MILLIS);
            return binder == null ? null : reader.read(binder);
        } catch (RemoteException e) {
            return null;
        } finally {
            connection.unbindFrom(context);
        }
    }
}
