/*
 * Client proxy for the integrity service. It writes a token request into a parcel and sends it as
 * a one-way binder call, so results come back only through the callback binder it carries.
 */
package com.google.android.play.integrity.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IntegrityServiceProxy extends BinderProxy implements IntegrityService {

    public IntegrityServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.integrity.protocol.IIntegrityService");
    }

    /**
     * Sends the request bundle and the callback to the service as a one-way call.
     * @param bundle The request bundle
     * @param callback The callback that receives the result
     * @throws RemoteException
     */
    @Override
    public final void requestIntegrityToken(Bundle bundle, IntegrityServiceCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Parcel fields are read back in the order they were written, so the bundle stays ahead of
        // the callback binder, and both follow the interface token written by obtainParcel().
        ParcelUtils.writeBundle(parcel, bundle);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndRecycle(2, parcel);
    }

}
