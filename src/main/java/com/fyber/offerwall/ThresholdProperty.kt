/*
 * A Long property that takes only its first value after the initial one: later assignments are
 * logged with the owner and dropped, so the first success time is kept.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ThresholdProperty(private val initialValue: Long, private val owner: Any) : ReadWriteProperty<Any?, Long> {
    @Volatile
    private var value: Long = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = value

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        if (this.value == initialValue) {
            this.value = value
        } else {
            Logger.debug("$owner - ${property.name} is already ${this.value}, $value is dropped")
        }
    }
}
