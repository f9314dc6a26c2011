/*
 * Base for local binder objects that receive incoming transactions. It registers itself as the
 * local interface for the callback descriptor and screens each transaction. Accepted transactions
 * go to dispatchTransaction, which subclasses override to decode the call.
 */
package com.google.android.play.integrity.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        this.attachInterface(this, "com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Codes above the user transaction range go to the default Binder handling first;
     * other codes must carry this interface's token. The rest is passed to dispatchTransaction.
     * @param code Transaction code
     * @param data Incoming data
     * @param reply Reply buffer
     * @param flags Transaction flags
     * @return Whether the transaction was handled
     * @throws RemoteException
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION. Higher codes are system transactions such as
        // interface queries, and one that Binder does not handle still falls through to
        // dispatchTransaction.
        if (code > 16777215) {
            boolean handled = super.onTransact(code, data, reply, flags);
            if (handled) {
                return handled;
            }
        } else {
            // enforceInterface throws if the caller's interface token differs from this object's
            // descriptor, so a mismatched call never reaches dispatchTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
