/*
 * Listens for ad state changes and drops one ad type and key entry from the shared ad cache.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants

internal class AdStateListener(
    val manager: MediationDependencies,
    val adTypeKey: Pair<Constants.AdType, Int>
) : AdNetworkAdapter.AdStateListener {
    override fun onStateChanged(oldState: AdNetworkAdapter.AdState, newState: AdNetworkAdapter.AdState) {
        // Only states with ordinal 0 to 4 act; a missing entry makes the call do nothing.
        when (newState.ordinal) {
            0, 1, 2, 3, 4 ->
                (manager.adCache.remove(adTypeKey) as? AdNetworkAdapter)?.addStateListener(this)
        }
    }
}
