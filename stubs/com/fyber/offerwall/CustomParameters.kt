/* Stand-in for the FairBid SDK's block of custom parameters an app hands to a show, as an
 * analytics event carries them. */
package com.fyber.offerwall

class CustomParameters(private val parameters: Map<String, String>) : MapConvertible {
    override fun toMap(): Map<String, *> = mapOf("custom_parameters" to parameters)
}
