/*
 * Remote interface with one call that sends a request bundle together with a callback for the
 * result.
 */
package com.google.android.play.integrity.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IntegrityService extends IInterface {
    void requestIntegrityToken(Bundle bundle, IntegrityServiceCallback callback) throws RemoteException;
}
