/*
 * Single-method callback that is handed an AdResponse2 and is annotated for main-thread delivery.
 */
package com.fendedor.sdk;

import androidx.annotation.MainThread;

/**
 * Callback that is invoked on the main thread.
 */
public interface BidCallback {
    @MainThread
    void onBidReceived(AdResponse2 response);
}
