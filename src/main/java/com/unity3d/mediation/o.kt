/*
 * Counts b calls per key, keeping the count with the latest call's time, and a drops the key. Both
 * are synchronized, so b's read-then-write can't interleave with them.
 */
package com.unity3d.mediation

import java.util.concurrent.ConcurrentHashMap

internal open class o {
    val a = ConcurrentHashMap<String, Pair<Int, Long>>()

    @Synchronized
    fun a(key: String) {
        a.remove(key)
    }

    @Synchronized
    fun b(key: String) {
        val count = a[key]
        if (count == null) {
            a[key] = Pair(1, System.currentTimeMillis())
        } else {
            val newCount = count.first + 1
            a[key] = Pair(newCount, System.currentTimeMillis())
        }
    }
}
