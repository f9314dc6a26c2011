package com.fendedor.sdk.api.mediation.listeners;

import com.fendedor.sdk.api.data.FetchDemandResult;

/** Hears how a native ad request ended. */
public interface OnFetchCompleteListener {
    void onComplete(FetchDemandResult result);
}
