/* Stand-in for the FairBid SDK's log sink interface; info lines go to debug unless a sink says
 * otherwise. */
package com.fyber.offerwall

interface DebugLog {
    fun error(message: String)
    fun warn(message: String)
    fun debug(message: String)
    fun info(message: String) = debug(message)
}
