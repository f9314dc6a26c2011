/*
 * Fills the adapter role while doing nothing: no price or ad data, never available, state fixed at
 * REQUESTING, fetch returns null, and listeners and destroy are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

internal class NoOpMediationLoader : AdNetworkAdapter {

    override val price: Double?
        get() = null

    override val adData: MarketplaceAuctionResponse?
        get() = null

    override val isAvailable: Boolean
        get() = false

    override val state: AdNetworkAdapter.AdState
        get() = AdNetworkAdapter.AdState.REQUESTING

    override fun fetch(
        loaderMediationRequest: MediationRequest,
        actionBeforeLoad: (AdFactory) -> Unit
    ): NetworkResult? = null

    override fun addStateListener(listener: AdNetworkAdapter.AdStateListener) {}

    override fun destroy() {}
}
