/*
 * Gets the identifier through a bound IOpenIdService in an asynchronous round trip. getOaid builds
 * a ServiceBinder session holding the context, a callback and an OpenIdServiceConnection, then
 * binds. When the connection delivers the service, the callback runs handleConnection. That method
 * queries support and the identifier, reports to the caller and unbinds. The bound field prevents
 * overlapping binds between those steps.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OpenIdBinder implements OaidProvider {
    /**
     * True from a successful bindService until handleConnection finishes; getOaid calls made in
     * between return without invoking their callback.
     */
    public boolean bound = false;

    @Override
    public void getOaid(Context ctx, OaidProvider.OaidCallback msgTarget) {
        // Bind to the vendor ID service once; the result arrives through the connection callback
        if (!bound) {
            ServiceBinder binder = new ServiceBinder();
            // The name passed by the connection is ignored; only the session is used.
            ServiceBinder.ServiceCallback<String> serviceCallback = (str, ref) -> handleConnection(msgTarget, str, ref);
            binder.context = ctx;
            binder.callback = serviceCallback;
            binder.connection = new OpenIdServiceConnection(binder);
            Intent intent = new Intent();
            intent.setClassName(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            boolean bindResult = binder.context.bindService(intent, binder.connection, 1);
            this.bound = bindResult;
            // A refused bind is reported as supported with no identifier, and bound stays false so
            // the next call retries.
            if (!bindResult) {
                msgTarget.onOaidResult(true, null);
            }
        }
    }

    /**
     * Runs inside OpenIdServiceConnection.onServiceConnected. A null remote service, or a
     * RemoteException on either call, is treated as an unsupported or empty answer rather than
     * thrown.
     */
    public final void handleConnection(OaidCallback cb, String name, ServiceBinder bdr) {
        boolean isSupported;
        try {
            IOpenIdService remote = bdr.remoteService;
            if (remote != null) {
                isSupported = remote.isSupported();
            } else {
                isSupported = false;
            }
        } catch (RemoteException e) {
            isSupported = false;
        }
        if(!isSupported) {
            if(OaidManager.isDebugEnabled()) {
                Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            }
            cb.onOaidResult(false,null);
        } else {
            String oaid = null;
            if (bdr.context == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt("",""));
            }
            try {
                IOpenIdService remote = bdr.remoteService;
                if (remote != null) {
                    oaid = remote.getOpenId();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                oaid = null;
            }
            cb.onOaidResult(true, oaid);
        }

        // Unbinding after reporting makes each request a fresh bind, and clearing bound lets the
        // next getOaid start one.
        try {
            bdr.context.unbindService(bdr.connection);
        } catch (IllegalArgumentException e) {
            // the service was not bound
        }
        bdr.remoteService = null;
        bound= false;
    }
}
