/* Stand-in for the FairBid SDK's ad display: the streams and futures a shown ad reports through
 * (display result, clicks, close, reward, billable impression, ad metadata, the ad activity that
 * started), made by its builder. Its display-result and click streams keep their first event for a
 * listener added later (a display's result is a state: a banner sends it inside show, before its
 * handler listens); a first display result that is a success tells that the ad was displayed. Open,
 * so a placement's own display can report its own billable-impression support. */
package com.fyber.fairbid.common.lifecycle

import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.concurrency.SettableFuture

open class AdDisplay(builder: Builder) {
    @JvmField val displayEventStream: EventStream<DisplayResult> = EventStream.keepingFirst()
    @JvmField val clickEventStream: EventStream<Boolean> = EventStream.keepingFirst()
    @JvmField val closeListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val adDisplayedListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val rewardListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val billableImpressionListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val reportAdMetadataListener: SettableFuture<Result<MetadataReport>> = SettableFuture.create()

    /** The name of the ad's activity once it has started (blank when none appeared). */
    @JvmField val activityStarted: SettableFuture<String> = SettableFuture.create()

    init {
        displayEventStream.firstEventFuture.addListener({ result, _ ->
            if (result?.isSuccess == true) adDisplayedListener.set(true)
        }, Runnable::run)
    }

    private val billableImpressionCallbackSupported: Boolean = builder.supportsBillableImpressionCallback

    open fun supportsBillableImpressionCallback(): Boolean = billableImpressionCallbackSupported

    class Builder {
        var supportsBillableImpressionCallback = false
            private set

        fun supportsBillableImpressionCallback(supported: Boolean): Builder = apply {
            supportsBillableImpressionCallback = supported
        }

        fun build(): AdDisplay = AdDisplay(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
