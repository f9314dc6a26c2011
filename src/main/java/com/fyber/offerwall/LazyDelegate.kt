/*
 * Property delegate that runs its initializer on the first read, using double-checked locking, and
 * lets a setter replace the value later.
 */
package com.fyber.offerwall

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyDelegate<T>(val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    // Marks a value the initializer has not produced yet
    object Uninitialized

    @Volatile
    var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return if (value == Uninitialized) {
            // A second check under the lock keeps two racing readers from both running the
            // initializer. If the initializer throws, the sentinel stays and the next read
            // retries.
            synchronized(this) {
                if (value == Uninitialized) {
                    value = initializer()
                    value
                } else {
                    value
                }
            } as T
        } else {
            value as T
        }
    }

    /**
     * This uses the same lock as the getter, so after a set the initializer no longer runs.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }
}
