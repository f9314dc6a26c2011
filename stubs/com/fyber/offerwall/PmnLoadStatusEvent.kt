/* Stand-in for the FairBid SDK's programmatic (PMN) load status, posted on the Test Suite bus
 * (message 19) for one network instance. */
package com.fyber.offerwall

class PmnLoadStatusEvent(val status: Status, val networkName: String, val networkInstanceId: String) {
    enum class Status {
        LOADING, LOAD_SUCCESS, LOAD_FAILURE, LOAD_TIMEOUT, UNKNOWN_ERROR
    }
}
