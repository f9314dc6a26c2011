/*
 * Returns the wrapped store for every key, ignoring both key and default; the cast to T is
 * unchecked, so a mismatched T fails only where the result is used.
 */
package com.fyber.offerwall

class DefaultValueProvider(private val defaultValue: ChainedValueStore) : ChainedValueStore() {
    override fun <T> get(key: String): T {
        return defaultValue as T
    }

    override fun <T> get(key: String, default: T): T {
        return defaultValue as T
    }

}
