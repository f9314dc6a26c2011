/*
 * Client-side proxy for the open device identifier service. Each call writes the service's
 * interface token, sends transaction code 1 for the identifier or 2 for the tracking flag, and
 * reads the single reply value.
 */
package com.yandex.metrica.identifiers.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class OpenDeviceIdServiceProxy implements OpenDeviceIdInterface {

    public IBinder remote;

    public OpenDeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public String getOpenDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            remote.transact(1, data, reply, 0);
            // Surfaces an exception reported by the remote side instead of reading a result that
            // is not there.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean isTrackingLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            remote.transact(2, data, reply, 0);
            reply.readException();
            // The flag arrives as an int, and nonzero decodes as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
