// Stand-in for AppMetrica's AdvIdInterface: the Binder interface of the Yandex advertising-id service.
package com.yandex.metrica.identifiers.impl;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvIdInterface extends IInterface {
    String getAdvId() throws RemoteException;

    boolean isAdvIdTrackingLimited() throws RemoteException;
}
