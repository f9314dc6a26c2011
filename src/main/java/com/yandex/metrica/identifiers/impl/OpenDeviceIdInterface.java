/*
 * Binder interface for a remote identifier service that returns a device identifier string and a
 * tracking-limited flag.
 */
package com.yandex.metrica.identifiers.impl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OpenDeviceIdInterface extends IInterface {
    String getOpenDeviceId() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;
}
