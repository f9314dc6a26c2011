/*
 * Client-side wrapper around a remote IBinder. obtainParcel() starts each request with the
 * service's interface token, and transactAndRecycle() sends the filled parcel and always returns
 * it to the pool.
 */
package com.google.android.play.integrity.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final IBinder binder;
    public final String interfaceDescriptor;

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.interfaceDescriptor);
        return parcel;
    }

    public final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
            // without waiting for the service.
            binder.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public BinderProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = "com.google.android.play.core.integrity.protocol.IIntegrityService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

}
