/*
 * Hears the cache state of the VAST ads as a JSON text.
 */
package com.draratix.android.sdk.preload

interface VastCacheStateListener {
    fun updateVastCacheState(adState: String)
}
