/*
 * Single-method callback that is handed a parsed bid response (BidResponseParser) and is annotated for main-thread delivery.
 */
package com.fendedor.sdk;

import androidx.annotation.MainThread;

/**
 * Callback that is invoked on the main thread.
 */
public interface BidCallback {
    @MainThread
    void onBidReceived(BidResponseParser response);
}
