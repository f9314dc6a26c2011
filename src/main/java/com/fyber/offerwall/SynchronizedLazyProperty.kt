/*
 * Provides a property delegate that runs its initializer at most once, on the first read, and also
 * accepts writes; initialization and writes both lock on the delegate.
 */
package com.fyber.offerwall

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate to be used to get lazy-nature plus Synchronization for Properties.
 *
 * @param initializer The operation to initialize the value of the property if
 * the accessing method is called for the first time (only triggered once).
 */
internal class SynchronizedLazyProperty<T>(private val initializer: () -> T) :
    ReadWriteProperty<Any?, T> {
    // Marker for a value that has not been initialized yet
    private object Uninitialized

    @Suppress("PropertyName")
    @Volatile
    private var _value: Any? = Uninitialized

    /**
     * Once a value is stored, reads skip the lock and return it directly.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (if (_value == Uninitialized)
            synchronized(this) {
                // The check is repeated under the lock because two threads can both see
                // Uninitialized. Only the first thread to enter runs the initializer, and the
                // second gets the stored value.
                if (_value == Uninitialized)
                    initializer().also<T> { _value = it }
                else _value
            }
        else _value) as T

    /**
     * A write made before any read stores the value, so the initializer then never runs.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        synchronized(this) { _value = value }
}
