/*
 * Prefixes log messages with the placement's ad type and name, giving "type - name - message".
 */
package com.fyber.offerwall

internal class InstanceLogPrefixer(private val placementRequest: PlacementRequest) : (String) -> String {
    override fun invoke(message: String): String =
        "${placementRequest.placement.adType} - " +
            "${placementRequest.placement.name} - " +
            message
}
