/*
 * Holds a fetch's timestamp, an enabled flag and a future for its result. The short constructor
 * sets enabled to false and creates a new, unset future.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult

class ExpiringFetchHolder(
    val timestamp: Long,
    val enabled: Boolean,
    val fetchResultFuture: SettableFuture<FetchResult?>
) {

    constructor(timestamp: Long) : this(timestamp, false, SettableFuture.create())
}
