/*
 * Turns a raw service binder into an IntegrityService. A null binder gives null, a binder from the
 * same process gives its local object, and any other binder is wrapped in an
 * IntegrityServiceProxy.
 */
package com.google.android.play.integrity.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IntegrityServiceStub extends BinderStub implements IntegrityService {

    protected IntegrityServiceStub() {
        super((String)null);
    }

    public static IntegrityService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
            return (IntegrityService)(localInterface instanceof IntegrityService ? (IntegrityService)localInterface : new IntegrityServiceProxy(binder));
        }
    }
}
