/*
 * Groups a context, a remote service, its ServiceConnection and a generic result callback as
 * mutable public fields.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.content.ServiceConnection;

public class ServiceBinder {
    public Context context;
    public IOpenIdService remoteService;
    public ServiceConnection connection;
    public ServiceCallback callback;

    {
        context = null;
        callback = null;
    }

    public interface ServiceCallback<T> {
        void onResult(T t, ServiceBinder binder);
    }
}
