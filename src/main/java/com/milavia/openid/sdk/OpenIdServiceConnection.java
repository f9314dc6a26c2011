/*
 * Turns the binder delivered by bindService into an IOpenIdService and stores it on the shared
 * ServiceBinder session. It then fires the session callback, which in OpenIdBinder runs the whole
 * query and unbind.
 */
package com.milavia.openid.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OpenIdServiceConnection implements ServiceConnection {
    public final ServiceBinder session;

    public OpenIdServiceConnection(ServiceBinder serviceBinder) {
        session = serviceBinder;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        IOpenIdService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface(StringDecryptor.decrypt("",""));
            // A binder from the same process returns its own implementation; otherwise the raw
            // binder is wrapped in Proxy2 for cross-process calls.
            service = local instanceof IOpenIdService ? (IOpenIdService) local : new IOpenIdService.Stub.Proxy2(binder);
        }
        // Stored before the callback runs, because handleConnection reads remoteService from the
        // session.
        session.remoteService = service;
        ServiceBinder.ServiceCallback<String> cb = session.callback;
        if (cb != null) {
            cb.onResult(StringDecryptor.decrypt("",""), session);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        session.remoteService = null;
    }
}
