/* Stand-in for the FairBid SDK's adapter status repository: the adapters' latest statuses by
 * network name, the future that tells when they are in, and the status report events carry. */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture

class AdapterStatusRepository {
    val ready: SettableFuture<Boolean> = SettableFuture.create()

    private val statuses: MutableMap<String, AdapterStatus> = java.util.concurrent.ConcurrentHashMap()

    /** The report of every known adapter: started, enabled, loaded and cached, by network name. */
    fun getAdapterStatus(): MapConvertible = MapConvertible {
        mapOf("adapters" to statuses.values.associate { status ->
            status.name to mapOf(
                "enabled" to status.isEnabled,
                "initialized" to status.isInitialized,
                "loaded" to status.isLoaded,
                "cached" to status.isCached
            )
        })
    }

    /** Keeps the network's latest status. */
    fun update(status: AdapterStatus) {
        statuses[status.name] = status
    }

    /** The latest status of the named network, or null when none is known. */
    fun forName(name: String?): AdapterStatus? = name?.let { statuses[it] }
}
