package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Pending fetch holder, to give the future [DisplayableFetchResult] and [weight]
 */
public abstract class PendingFetch constructor(
    val weight: Double,
    val fetchFuture: SettableFuture<DisplayableFetchResult>
)
