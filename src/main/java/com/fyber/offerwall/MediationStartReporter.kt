/*
 * Reports the outcome of mediation start-up and of each adapter start. For each adapter outcome,
 * an analytics event is always sent first through the blocking sender. Unless the network is
 * FYBERMARKETPLACE, the outcome is then forwarded to mediationListener. The overall start and
 * failure go to fairBidListener. Every listener call is submitted to the callback executor and
 * never invoked inline. Assigning fairBidListener also overwrites mediationListener, so both point
 * at the same object until mediationListener is set on its own.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.ads.mediation.renamedNetworks
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

internal class MediationStartReporter(
    private val mainThreadExecutorService: CallbackExecutor,
    private val reporter: AnalyticsReporter
) {
    /**
     * Makes sure onMediationFailed is delivered at most once; onMediationStarted neither reads nor
     * sets it.
     */
    private val startReported = AtomicBoolean(false)

    /**
     * The observer copies every new value into mediationListener, including null, so clearing this
     * field also clears mediationListener.
     */
    var fairBidListener: FairBidListener? by Delegates.observable<FairBidListener?>(null) { _, _, new ->
        mediationListener = new
    }
    var mediationListener: MediationStartedListener? = null

    /**
     * Called when the mediation has started.
     */
    fun onMediationStarted() {
        fairBidListener?.let { listener ->
            mainThreadExecutorService.submit({ notifyFairBidStarted(listener) }, true)
        }
    }

    /**
     * Called when the mediation failed to start; reported only once.
     */
    fun onMediationFailed(errorCode: Int, errorMessage: String) {
        // Only the first caller wins compareAndSet, so later failures are dropped, even from other
        // threads. The flag is set even when no listener exists, so a listener registered later
        // never hears of the failure.
        if (startReported.compareAndSet(false, true)) {
            fairBidListener?.let { listener ->
                mainThreadExecutorService.submit({ notifyFairBidFailed(listener, errorMessage, errorCode) }, true)
            }
        }
    }

    /**
     * Called when a network has started successfully
     */
    fun onAdapterStarted(adapter: NetworkAdapter) {
        val network = adapter.canonicalName
        val event = reporter.eventFactory.create(AnalyticsEvent2.ADAPTER_START_SUCCESS)
        event.adInstance = NetworkNameParams(network)
        reporter.blockingEventSender.send(event, false)
        // The name check ignores case. FYBERMARKETPLACE starts are still sent to analytics but
        // never reach mediationListener.
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(network, true)) {
            mediationListener?.let { listener ->
                mainThreadExecutorService.submit({ notifyNetworkStarted(listener, adapter) }, true)
            }
        }
    }

    /**
     * Called when a network failed to start
     */
    fun onAdapterStartFailed(adapter: NetworkAdapter, failureReason: NotStartedReason) {
        val network = adapter.canonicalName
        val event = reporter.eventFactory.create(AnalyticsEvent2.ADAPTER_START_FAILURE)
        event.params["error_message"] = failureReason.description
        event.adInstance = NetworkNameParams(network)
        reporter.blockingEventSender.send(event, false)
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(network, true)) {
            mediationListener?.let { listener ->
                val marketingVersion = if (adapter.isOnBoard) adapter.marketingVersion else null
                mainThreadExecutorService.submit({
                    notifyNetworkFailedToStart(listener, adapter, marketingVersion, failureReason)
                }, true)
            }
        }
    }

    /**
     * Called when an adapter could not be found
     */
    fun onAdapterNotFound(network: String) {
        val failureReason = NotStartedReason.ADAPTER_NOT_FOUND
        val event = reporter.eventFactory.create(AnalyticsEvent2.ADAPTER_START_FAILURE)
        event.params["error_message"] = "Adapter not found"
        event.adInstance = NetworkNameParams(network)
        reporter.blockingEventSender.send(event, false)
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(network, true)) {
            // With no adapter object, the analytics event carries only the raw network string. The
            // listener gets the name returned by renamedNetworks, always with a null version.
            mediationListener?.let { listener ->
                mainThreadExecutorService.submit({
                    notifyRenamedNetworkFailedToStart(listener, network, failureReason)
                }, true)
            }
        }
    }

    /**
     * These helpers hold no state and run inside the executor tasks, wrapping the network data in
     * a MediatedNetwork before calling the listener.
     */
    private companion object {
        fun notifyFairBidStarted(listener: FairBidListener) {
            listener.mediationStarted()
        }

        fun notifyFairBidFailed(listener: FairBidListener, errorMessage: String, errorCode: Int) {
            listener.mediationFailedToStart(errorMessage, errorCode)
        }

        fun notifyNetworkStarted(listener: MediationStartedListener, adapter: NetworkAdapter) {
            listener.onNetworkStarted(
                MediatedNetwork(
                    adapter.marketingName,
                    adapter.marketingVersion
                )
            )
        }

        fun notifyNetworkFailedToStart(
            listener: MediationStartedListener,
            adapter: NetworkAdapter,
            marketingVersion: String?,
            failureReason: NotStartedReason
        ) {
            listener.onNetworkFailedToStart(
                MediatedNetwork(adapter.marketingName, marketingVersion),
                failureReason.description
            )
        }

        fun notifyRenamedNetworkFailedToStart(
            listener: MediationStartedListener,
            network: String,
            failureReason: NotStartedReason
        ) {
            listener.onNetworkFailedToStart(MediatedNetwork(renamedNetworks(network), null), failureReason.description)
        }
    }
}
