/*
 * Declares a Binder interface whose stub holds a proxy that only wraps a remote IBinder and
 * returns it from asBinder; no transaction methods are declared on it.
 */
package com.milavia.openid.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOaidService extends IInterface {

    abstract class OaidServiceStub extends Binder implements IOaidService {
        public static final int transactionCode = 0;
        public OaidServiceStub() {
        }
        public static class OaidServiceProxy implements IOaidService {
            public IBinder remote;
            public OaidServiceProxy(final IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }

}
