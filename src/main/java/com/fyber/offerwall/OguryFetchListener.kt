/*
 * Ogury ad listener typed by its cached ad, holding an atomic fetchWasNotified flag that starts
 * false.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

open class OguryFetchListener<Ad : BaseCachedAd>(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    oguryCachedAd: Ad
) : OguryAdListener {

    private val fetchWasNotified = AtomicBoolean(false)
}
