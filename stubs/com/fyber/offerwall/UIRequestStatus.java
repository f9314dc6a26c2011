/* Stand-in for the FairBid SDK's Test Suite request status: how a network instance's last request went, as the screens show it. */
package com.fyber.offerwall;

public enum UIRequestStatus {
    IDLE,
    NOT_REQUESTED,
    REQUESTING,
    LOADING,
    FILL,
    NO_FILL,
    LOAD_SUCCESS,
    LOAD_FAILURE,
    LOAD_TIMEOUT,
    TIMEOUT,
    CAPPED,
    SKIPPED,
    ADAPTER_ERROR,
    UNSUPPORTED_AD_TYPE,
    UNKNOWN_ERROR
}
