/*
 * Converts a binder for the open device identifier service into an object that can be called.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object OpenDeviceIdBinderMapper: (IBinder) -> Any? {
    override operator fun invoke(binder: IBinder): Any? {
        // чтение поля загружает класс заглушки
        val firstCode = OpenDeviceIdStub.firstTransaction
        return if (binder == null) {
            null
        } else {
            val localInterface =
                binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            // A local interface is found only when the service runs in this process. In every
            // other case, calls go through a new OpenDeviceIdServiceProxy that wraps the binder.
            return if (localInterface != null && localInterface is OpenDeviceIdInterface) {
                localInterface
            } else OpenDeviceIdServiceProxy(binder)
        }
    }
}
