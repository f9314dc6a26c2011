/* Stand-in for the FairBid SDK's adapter status snapshot handed to the crash reporter: the status
 * report of the adapters, as the repository gives it. */
package com.fyber.offerwall

class AdapterStatus(private val repository: AdapterStatusRepository) {
    /** The adapters' status report, as events carry it. */
    fun payload(): MapConvertible = repository.getAdapterStatus()
}
