/*
 * Receiving side of the result callback: it decodes an incoming transaction into a Bundle and
 * hands it to onResult, which subclasses implement.
 */
package com.google.android.play.integrity.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IntegrityCallbackStub extends BinderStub implements IntegrityServiceCallback {

    public IntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 2 is understood; returning false for any other code tells Binder the
        // transaction was not handled.
        if (code == 2) {
            Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.onResult(bundle);
            return true;
        } else {
            return false;
        }
    }
}
