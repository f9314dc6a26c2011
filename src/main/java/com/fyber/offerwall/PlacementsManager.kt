/*
 * Keeps an in-memory test-suite view of the ad placements and announces when it is ready. On
 * construction the singleton subscribes to placement change events, and each full event is rebuilt
 * into TestSuitePlacement objects. Their ad units split network instances into programmatic,
 * traditional and non-traditional lists. The first full event also captures the adapter list and
 * completes a future. runWhenPlacementsReady waits on that future, then posts a message to the
 * main-thread event bus.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

class PlacementsManager {

    /**
     * Lazily creates one shared instance; the getter is synchronized, so concurrent first calls
     * get the same object.
     */
    companion object PlacementsManagerHolder {
        @JvmStatic
        @get:Synchronized
        val instance: PlacementsManager by lazy { PlacementsManager() }
    }

    /**
     * Empty until the first full placement event, then filled once and not refreshed by later
     * events.
     */
    var adapters: List<NetworkAdapter> = emptyList()

    private val adapterPool = ServiceLocator.instance.getAdapterPool()

    /**
     * Completed with null on the first full event; its done state decides whether later events
     * post the ready message directly.
     */
    private val placementsReady = SettableFuture.create<Void>()

    private val mainHandler = EventBus.eventBusMainThread

    private val executor = ServiceLocator.instance.getScheduledExecutor()

    var placements: List<TestSuitePlacement> = emptyList()

    /**
     * Returns null for a null name or no match; with duplicate names the first in list order wins.
     */
    fun getPlacement(placementName: String?): TestSuitePlacement? =
        placementName?.let { name -> placements.find { it.name == name } }

    /**
     * Runs after the fields above are initialised, which the registration needs because it passes
     * executor; placed above them it would hand over null.
     */
    init {
        ServiceLocator.instance.let {
            val placementsHandler = it.getPlacementsHandler()
            placementsHandler.addPlacementsListener(executor, this::onPlacementsChanged)
        }
    }

    /**
     * Events whose allVariants flag is false are ignored, so only complete snapshots replace
     * placements.
     */
    private fun onPlacementsChanged(placementChangeEvent: IPlacementsHandler.PlacementChangeEvent) {
        if (placementChangeEvent.allVariants) {
            placements = placementChangeEvent.placements.values.map { placement ->
                TestSuitePlacement(
                    placement.name,
                    placement.id,
                    placement.adType,
                    placement.adUnits.map { adUnit ->
                        val (programmaticInstances, traditionalInstances, nonTraditionalInstances) = adUnit.networkModels.map { instance ->
                            Logger.debug("trying to get adapter for instance with network name: ${instance.name}")
                            // A null result falls back to the warning icon instead of failing the
                            // instance.
                            val networkAdapter: NetworkAdapter? = synchronized(adapterPool) {
                                adapterPool.getNetworkAdapter(instance.name, true)
                            }

                            TestSuiteNetworkInstance(
                                instance.instanceId,
                                instance.name,
                                networkAdapter?.iconResource ?: R.drawable.fb_ic_warning,
                                instance.pricingValue,
                                instance.cpm,
                                instance.pricingValue,
                                // Only an instance whose adapter has started can be requested.
                                if (networkAdapter != null) UIRequestStatus.IDLE else UIRequestStatus.NOT_REQUESTED,
                                when (instance.instanceType - 1) {
                                    // Maps the checked values 0 to 3 onto the four network types;
                                    // any other value throws, which aborts the whole rebuild and
                                    // leaves placements at its previous list.
                                    0 -> NetworkType.TRADITIONAL
                                    1 -> NetworkType.PROGRAMMATIC
                                    2 -> NetworkType.MARKETPLACE
                                    3 -> NetworkType.NON_TRADITIONAL
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        }.groupBy { it.instanceType }
                            .values
                            .let { groups ->
                                //always create a Turbine instance in programmaticInstances
                                val programNetworkInstances =
                                    (groups.find { instances -> instances.any { it.instanceType == NetworkType.PROGRAMMATIC } }
                                        ?: emptyList()) + TestSuiteNetworkInstance(
                                            placement.name,
                                            Network.FYBERMARKETPLACE.canonicalName,
                                            R.drawable.fb_dt_turbine,
                                            0.0,
                                            0.0,
                                            0.0,
                                            UIRequestStatus.IDLE,
                                            NetworkType.MARKETPLACE
                                        )
                                // Groups are picked by the type they hold, so instances typed
                                // MARKETPLACE from the network models land in no list; two
                                // programmatic and one traditional instance give a programmatic
                                // list of three, counting the appended entry.
                                val tradNetworkInstances =
                                    groups.find { instances -> instances.any { it.instanceType == NetworkType.TRADITIONAL } }
                                        ?: emptyList()
                                val nonTradNetworkInstances =
                                    groups.find { instances -> instances.any { it.instanceType == NetworkType.NON_TRADITIONAL } }
                                        ?: emptyList()

                                Triple(
                                    programNetworkInstances,
                                    tradNetworkInstances,
                                    nonTradNetworkInstances
                                )
                            }

                        // TestSuiteAdUnit takes traditional before programmatic, the reverse of
                        // the Triple order, so go by the destructured names, not positions.
                        TestSuiteAdUnit(
                            adUnit.priority,
                            adUnit.name,
                            traditionalInstances,
                            programmaticInstances,
                            nonTraditionalInstances
                        )
                    },
                    placement.isMrec
                )
            }

            // Once the future is done, each later full event re-posts the ready message so
            // listeners see the refreshed placements.
            if (placementsReady.isDone) {
                runWhenPlacementsReady()
            } else {
                adapters = adapterPool.getAll()
                placementsReady.set(null)
            }
        }
    }

    /**
     * May be called before any event arrives: the send is deferred to executor until the future
     * completes, and afterwards runs at once on the caller's thread.
     */
    fun runWhenPlacementsReady() {
        val runnable = Runnable {
            sendPlacementsReadyMessage()
        }

        if (placementsReady.isDone) {
            runnable.run()
        } else {
            placementsReady.addListener(runnable, executor)
        }
    }

    private fun sendPlacementsReadyMessage() {
        // 2 is the placements-ready event
        mainHandler.obtainMessage(2).let(mainHandler::sendMessage)
    }
}
