/*
 * Fills the adapter role while doing nothing: no price or ad data, never available, state fixed at
 * REQUESTING, fetch returns null, and listeners and destroy are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

internal class NoOpMediationLoader : AdNetworkAdapter {

    override fun getPrice(): Double? = null

    override fun getAdData(): MarketplaceAuctionResult? = null

    override fun isAvailable(): Boolean = false

    override fun getState(): AdNetworkAdapter.AdState = AdNetworkAdapter.AdState.REQUESTING

    override fun fetch(
        loaderMediationRequest: MediationRequest,
        actionBeforeLoad: (TimeRange) -> Unit
    ): NetworkResult? = null

    override fun addStateListener(listener: AdNetworkAdapter.AdStateListener) {}

    override fun destroy() {}
}
