package com.fendedor.sdk.api.data;

/** Outcome of a native ad request. */
public enum FetchDemandResult {
    SUCCESS,
    NO_BIDS,
    SERVER_ERROR
}
