/*
 * Defines the OpenDevice identifier service contract as an AIDL-style interface, plus a Stub whose
 * asInterface picks either the in-process implementation or a Proxy2 that marshals calls over
 * Binder. Unlike the GMS proxy, Proxy2 maps nothing to null: RemoteException and other failures
 * propagate to the caller, and OpenDeviceAdInfoResolver catches them. Both proxy methods obtain
 * two parcels per call, send a transaction code with only the interface token, and recycle the
 * parcels in finally.
 */
package com.quarilin.ads.core.identifiers.ad.huawei;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifier extends IInterface {
    String getOaid() throws RemoteException;

    boolean isOaidTrackingLimited() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdentifier {
        /**
         * A null binder gives a null result, which makes the later put in OpenDeviceConnection
         * throw; that exception is ignored there.
         */
        public static OpenDeviceIdentifier asInterface(IBinder binder) {
            OpenDeviceIdentifier openDeviceIdentifier;
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // The descriptor queried here is the same string the proxy writes as its interface
            // token, so the local and remote paths address the same interface.
            if (iInterface != null && iInterface instanceof OpenDeviceIdentifier) {
                openDeviceIdentifier = (OpenDeviceIdentifier) iInterface;
            } else {
                openDeviceIdentifier = new Proxy2(binder);
            }
            return openDeviceIdentifier;
        }

        public static class Proxy2 implements OpenDeviceIdentifier {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                remote = binder;
            }

            @Override
            public String getOaid() throws RemoteException {
                String str;
                Parcel local = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    local.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction 1 returns the identifier string; readException rethrows any
                    // exception the service recorded before the string is read.
                    remote.transact(1, local, reply, 0);
                    reply.readException();
                    str = reply.readString();
                    return str;
                } finally {
                    reply.recycle();
                    local.recycle();
                }
            }

            @Override
            public boolean isOaidTrackingLimited() throws RemoteException {
                boolean bool;
                Parcel local = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    local.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(2, local, reply, 0);
                    reply.readException();
                    // Any nonzero int means tracking is limited; for example, a reply of 2 still
                    // yields true.
                    int i = reply.readInt();
                    if (i != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    return bool;
                } finally {
                    reply.recycle();
                    local.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
