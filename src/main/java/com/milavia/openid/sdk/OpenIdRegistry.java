package com.milavia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.elrovik.animalcrushmatch.StringDecryptor;

/**
 * Connection to the vendor's open-ID service shared by all queries: the binder arrives through
 * {@link #connection}, which wakes the thread waiting on {@link #lock}.
 */
public class OpenIdRegistry {
    public volatile IOaidService service;
    public final Object lock = new Object();
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder == null ? null : new IOaidService.OaidServiceStub.OaidServiceProxy(binder);
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public String getOpenId(Context context, String key) throws RemoteException {
        IOaidService current = service;
        if (current == null) {
            return "";
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecryptor.decrypt("", ""));
            data.writeString(context.getPackageName());
            data.writeString(key);
            current.asBinder().transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static final class OpenIdRegistryHolder {
        public static final OpenIdRegistry registry = new OpenIdRegistry();
    }
}
