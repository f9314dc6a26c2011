/*
 * Client-side binder contract for a remote identifier service with two calls: fetch the
 * identifier, and ask whether it is supported. Stub.Proxy2 wraps a remote IBinder and marshals
 * each call by hand. It writes the interface token, transacts with a fixed code, rethrows any
 * remote exception, then reads the result. Transaction codes 1 and 3 must match the remote
 * service's numbering.
 */
package com.milavia.openid.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.elrovik.animalcrushmatch.StringDecryptor;

public interface IOpenIdService extends IInterface {
    String getOpenId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements IOpenIdService {
        public static final int version=0;
        public static class Proxy2 implements IOpenIdService{
            public IBinder remote;

            public Proxy2(IBinder binder){
                this.remote = binder;
            }


            @Override
            public IBinder asBinder(){
                return remote;
            }

            @Override
            public String getOpenId() throws RemoteException {
                // Both parcels are pooled objects. The finally block returns them even when
                // transact or readException throws, and the exception then propagates to the
                // caller.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String res;
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt("",""));
                    // Flag 0 makes this a blocking two-way call, so reply is filled when transact
                    // returns.
                    remote.transact(1,data,reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean res;
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt("",""));
                    remote.transact(3,data,reply,0);
                    reply.readException();
                    // The reply carries the boolean as an int; any nonzero value means supported.
                    res = reply.readInt()!=0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }


    }
}
