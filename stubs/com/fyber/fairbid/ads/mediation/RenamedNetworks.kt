/* Stand-in for the FairBid SDK's network naming: the name a network is shown under. */
@file:JvmName("RenamedNetworks")

package com.fyber.fairbid.ads.mediation

import com.fyber.fairbid.mediation.Network

/** The marketing name of the network with this canonical name (any case), or the name as given. */
fun renamedNetworks(network: String): String =
    Network.values().firstOrNull { it.canonicalName.equals(network, ignoreCase = true) }?.marketingName ?: network
