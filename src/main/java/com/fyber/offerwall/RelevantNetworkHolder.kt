/*
 * Holds a list of adapter statuses, exposed only through the read-only List type.
 */
package com.fyber.offerwall

import java.util.LinkedList

internal class RelevantNetworkHolder(
    relevantNetworks: LinkedList<AdapterStatus>,
) {
    val relevantNetworks: List<AdapterStatus> = relevantNetworks
}
