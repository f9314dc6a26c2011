/*
 * Turns an IBinder for the identifier service into an AdvIdInterface. It returns the local object
 * when the implementation is in-process and an AdvIdServiceProxy otherwise; a null binder gives
 * null.
 */
package com.yandex.metrica.identifiers.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvIdStub extends Binder implements AdvIdInterface {

    public static final int firstTransaction = 0;

    private static final String descriptor = "com.yandex.android.advid.service.YandexAdvIdInterface";

    public static AdvIdInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface localInterface = obj.queryLocalInterface(descriptor);
        // A local object of the wrong type also falls back to the proxy, so calls still go through
        // transact.
        if (localInterface == null || !(localInterface instanceof AdvIdInterface)) {
            return new AdvIdServiceProxy(obj);
        }
        return (AdvIdInterface) localInterface;
    }

}
