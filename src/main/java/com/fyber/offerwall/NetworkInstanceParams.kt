/*
 * Holds a network name and an instance id and exposes them as a map under snake_case keys.
 */
package com.fyber.offerwall

class NetworkInstanceParams(val networkName: String, val instanceId: String) : MapConvertible {

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "instance_id" to instanceId,
            "network_name" to networkName
        )
    }
}
