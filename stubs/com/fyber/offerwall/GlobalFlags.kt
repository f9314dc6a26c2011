/* Stand-in for the FairBid SDK's global debug flags: whether the HTTP requests' bodies are logged,
 * switched on by the debug headers of a server response. */
package com.fyber.offerwall

object GlobalFlags {
    @JvmField
    @Volatile
    var requestBodyLogging: Boolean = false
}
