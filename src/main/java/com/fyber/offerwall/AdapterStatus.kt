/*
 * Holds an immutable snapshot of one mediation adapter's state. The two function-typed fields,
 * sdkVersion and isBelowMinimumVersion, are evaluated again on every call rather than being stored
 * values.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.Network

class AdapterStatus(
    val isEnabled: Boolean,
    val priority: Int,
    val network: Network,
    val adapterConfig: AdapterConfig?,
    val networkId: Int,
    val name: String,
    val sdkVersion: () -> String?,
    val isVerified: Boolean,
    val missingPermissions: List<String>,
    val missingActivities: List<String>,
    val isSupported: Boolean,
    val credentialsInfo: List<String>,
    val isInitialized: Boolean,
    val isLoaded: Boolean,
    val adapterStarted: SettableFuture<Boolean>,
    val isCached: Boolean,
    val isDebugEnabled: Boolean,
    val minimumSupportedVersion: String,
    val isBelowMinimumVersion: () -> TriState,
    val isPaused: Boolean
) {

    /**
     * Missing permissions do not block starting, but missing activities do. Any result from the
     * version check other than TRUE, including values other than FALSE, still counts as startable.
     */
    fun isStartable(): Boolean =
        isVerified && isEnabled && missingActivities.isEmpty() && isSupported && (isBelowMinimumVersion() != TriState.TRUE)

    fun isAvailable(): Boolean = isLoaded

    fun hasMissingPermissions() = this.missingPermissions.isNotEmpty()
}
