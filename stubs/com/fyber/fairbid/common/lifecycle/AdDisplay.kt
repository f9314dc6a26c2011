/* Stand-in for the FairBid SDK's ad display: the streams and futures a shown ad reports through
 * (display result, clicks, close, reward, billable impression, ad metadata), made by its builder. */
package com.fyber.fairbid.common.lifecycle

import com.fyber.fairbid.common.concurrency.SettableFuture

class AdDisplay private constructor(builder: Builder) {
    @JvmField val displayEventStream: EventStream<DisplayResult> = EventStream.create()
    @JvmField val clickEventStream: EventStream<Boolean> = EventStream.create()
    @JvmField val closeListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val adDisplayedListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val rewardListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val billableImpressionListener: SettableFuture<Boolean> = SettableFuture.create()
    @JvmField val reportAdMetadataListener: SettableFuture<Result<Any>> = SettableFuture.create()
    @JvmField val supportsBillableImpressionCallback: Boolean = builder.supportsBillableImpressionCallback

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
