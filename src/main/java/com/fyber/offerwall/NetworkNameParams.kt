/*
 * Exposes a network name as a one-entry parameter map under the key network_name.
 */
package com.fyber.offerwall

import kotlin.collections.mapOf

class NetworkNameParams(private val networkName: String) : MapConvertible {
    override fun toMap(): Map<String, *> = mapOf("network_name" to networkName)
}
