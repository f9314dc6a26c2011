/*
 * Callback interface through which the service delivers its result bundle.
 */
package com.google.android.play.integrity.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IntegrityServiceCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;
}
