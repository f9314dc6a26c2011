/*
 * Converts a service binder to AdvIdInterface with AdvIdStub.asInterface.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object AdvIdBinderMapper: (IBinder) -> AdvIdInterface {
    override operator fun invoke(binder: IBinder) = AdvIdStub.asInterface(binder)
}
