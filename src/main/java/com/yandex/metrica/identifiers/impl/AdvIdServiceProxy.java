/*
 * Client-side proxy that calls a remote identifier service through a raw IBinder, marshalling each
 * request into Parcels by hand. Each method writes the interface token, sends its transaction code
 * (1 for the identifier, 2 for the flag), rethrows any remote exception, then reads the single
 * result.
 */
package com.yandex.metrica.identifiers.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvIdServiceProxy implements AdvIdInterface {

    public IBinder remote;

    public AdvIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getAdvId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must be written first so the receiving stub can check the caller
            // targets the same interface.
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!remote.transact(1, data, reply, 0)) {
                int i = AdvIdStub.firstTransaction;
            }
            // Rethrows an exception written by the remote side before the result is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isAdvIdTrackingLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!remote.transact(2, data, reply, 0)) {
                int i = AdvIdStub.firstTransaction;
            }
            reply.readException();
            // The flag travels as an int, and any nonzero value means true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
