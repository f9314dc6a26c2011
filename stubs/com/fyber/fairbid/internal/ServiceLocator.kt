/* Stand-in for the FairBid SDK's service locator: the one place the SDK's shared services are
 * reached from. Callers reach it as ServiceLocator.instance (ComponentRegistry is the same
 * locator under another name: its callers are pointed here). Holds the mediation configuration,
 * the placements handler, the mute control, the SDK's scheduled executor (several threads: a task
 * on it may wait for work that finishes on it, as the exchange fallback's load does) and the latest mediation
 * analysis (the networks the Test Suite checks; none until one is made), the adapter status
 * repository, the privacy handler (advertising-id and mute settings), the network adapter pool (the
 * SDK's own exchange adapter once the SDK has been started with a context, none before, then an
 * adapter for each network the loaded config names, each started as it joins, and a network without
 * one reported not found; once they have started, each start is reported and their statuses are the
 * mediation analysis, and the Test Suite popup callback hears of
 * them with the networks list) and an
 * executor that runs work on the main thread, the Test Suite's publisher and the listener slots
 * through which the Test Suite screens hear of their requests, and the auto-request controller.
 * At the SDK's start it fetches the app's config from the config server (the fairbid.config.endpoint
 * setting), loads the mediation configuration and the placements from it and hands the answer's
 * debug headers to the debug suite scheduler. */
package com.fyber.fairbid.internal

import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.mediation.adapter.adcolony.AdColonyAdapter
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter
import com.fyber.fairbid.sdk.mediation.adapter.chartboost.ChartboostAdapter
import com.fyber.fairbid.sdk.mediation.adapter.hybid.HyBidAdapter
import com.fyber.fairbid.sdk.mediation.adapter.inmobi.InMobiAdapter
import com.fyber.fairbid.sdk.mediation.adapter.ironsource.IronSourceAdapter
import com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter
import com.fyber.fairbid.sdk.mediation.adapter.mytarget.MyTargetAdapter
import com.fyber.fairbid.sdk.mediation.adapter.ogury.OguryAdapter
import com.fyber.fairbid.sdk.mediation.adapter.mintegral.MintegralAdapter
import com.fyber.fairbid.sdk.mediation.adapter.pangle.PangleAdapter
import com.fyber.fairbid.sdk.mediation.adapter.unityads.UnityAdsAdapter
import com.fyber.fairbid.sdk.mediation.adapter.vungle.VungleAdapter
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.AdapterStatus
import com.fyber.offerwall.AppInfo
import com.fyber.offerwall.AppTestSuiteLauncher
import com.fyber.offerwall.PlacementsReadyCallback
import com.fyber.offerwall.SdkInfo
import com.fyber.offerwall.TriState
import com.fyber.offerwall.mediationStartReporter
import com.fyber.offerwall.AdIdSettings
import com.fyber.fairbid.sdk.testsuite.TestSuitePublisher
import com.fyber.offerwall.AdapterStatusRepository
import com.fyber.offerwall.AutoRequestController
import com.fyber.offerwall.CallbackExecutor
import com.fyber.offerwall.ListenerRegistry
import com.fyber.offerwall.SdkStartedFailReporter
import com.fyber.offerwall.analyticsReporter
import com.fyber.offerwall.RelevantNetworkHolder
import com.fyber.offerwall.DebugSuiteScheduler
import com.fyber.offerwall.ShutdownOnCrashRunnable
import org.json.JSONObject
import java.net.URLEncoder
import java.util.LinkedList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object ServiceLocator {
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    private val config = MediationConfig()
    private val placements = PlacementsHandler()
    private val muteController = MuteController()
    private val adapterStatusRepository = AdapterStatusRepository()
    /** Its tasks (run, submitted or scheduled once) run through the crash wrapper: a crash is reported and shuts it down. */
    private val executor by lazy {
        object : ScheduledThreadPoolExecutor(4) {
            override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
                super.schedule(ShutdownOnCrashRunnable(command, this), delay, unit)
        }
    }
    private val adIdSettings by lazy { AdIdSettings(FairBidState()) }

    private val noAdapters = AdapterPool(emptyList())

    @Volatile
    private var adapterPool: AdapterPool? = null
    private val testSuitePublisher = TestSuitePublisher()
    private val testSuiteListeners = ListenerRegistry()

    private val mainLooperExecutor by lazy { CallbackExecutor() }

    /** Whether the SDK is started, and its switch-off after a crash. */
    val fairBidState: Lazy<FairBidState> = lazy { FairBidState() }

    /** The SDK's context reference, once the SDK has been started with a context. */
    @Volatile
    var contextReference: ContextReference? = null

    @Volatile
    internal var mediationAnalysis: RelevantNetworkHolder? = null

    /**
     * The auto-request controller of the SDK's placements, built on first use from the context
     * reference (so only after the SDK has been started with a context).
     */
    val autoRequestController: Lazy<AutoRequestController> = lazy {
        val reference = contextReference ?: throw IllegalStateException("The SDK has not been started with a context")
        AutoRequestController(AtomicBoolean(true), executor, reference, object : PlacementRetriever {
            override fun invoke(placementId: Int): Placement = placements.getPlacementForId(placementId)
        })
    }

    fun getMediationConfig(): MediationConfig = config

    /**
     * Fetches the app's config on the executor from the config server that the fairbid.config.endpoint
     * setting names (without it nothing is fetched), loads the mediation configuration from the answer,
     * hands its placements to the placements handler and the answer's headers to the debug suite scheduler
     * and then completes the configuration's loadedFuture; a config that can't be had or read is reported
     * as a failed start (to analytics and the start's listener).
     */
    fun loadConfig(appId: String) {
        val endpoint = System.getProperty("fairbid.config.endpoint")?.takeUnless(String::isEmpty)
            ?: return Logger.debug("ServiceLocator - no config endpoint, the config is not loaded")
        executor.execute {
            val connection = HttpClient.createHttpConnectionBuilder("$endpoint?app_id=${URLEncoder.encode(appId, "UTF-8")}").build()
            connection.run()
            try {
                if (connection.statusCode != 200) throw IllegalStateException("status ${connection.statusCode}")
                config.load(JSONObject(connection.responseBody))
                placements.setPlacements(config.placements, true)
                contextReference?.let { DebugSuiteScheduler(mainLooperExecutor, executor, it,
                    AppTestSuiteLauncher(SdkInfo(AppInfo.getAppVersion(it.applicationContext)))).onHeadersReceived(connection.responseHeaders) }
                config.loadedFuture.set(true)
            } catch (e: Exception) {
                Logger.debug("ServiceLocator - the config could not be loaded", e)
                SdkStartedFailReporter(analyticsReporter)(connection.statusCode, "The config could not be loaded: $e")
                mediationStartReporter.onMediationFailed(connection.statusCode, "The config could not be loaded: $e")
            }
        }
    }

    fun getPlacementsHandler(): PlacementsHandler = placements

    fun getMuteController(): MuteController = muteController

    fun getAdapterStatusRepository(): AdapterStatusRepository = adapterStatusRepository

    fun getScheduledExecutor(): ScheduledThreadPoolExecutor = executor

    fun getPrivacyHandler(): AdIdSettings = adIdSettings

    @Synchronized
    fun getAdapterPool(): AdapterPool = adapterPool ?: contextReference?.let { reference ->
        AdapterPool(emptyList()).also { pool ->
            adapterPool = pool
            pool.start(listOf(MarketplaceAdapter(reference.applicationContext, reference)))
            config.loadedFuture.addListener({
                pool.start(config.networks.keys.mapNotNull { name ->
                    networkAdapter(name, reference).also { if (it == null) mediationStartReporter.onAdapterNotFound(name) }
                })
                pool.startAdaptersFuture.addListener({ analyse(pool, reference) }, executor)
            }, executor)
        }
    } ?: noAdapters

    private fun networkAdapter(name: String, reference: ContextReference): NetworkAdapter? = when (name) {
        Network.ADMOB.canonicalName -> AdMobAdapter(reference.applicationContext, reference)
        Network.GAM.canonicalName -> GAMAdapter(reference.applicationContext, reference)
        Network.AMAZON.canonicalName -> com.fyber.fairbid.sdk.mediation.adapter.amazon.AmazonAdapter(reference.applicationContext, reference)
        Network.APPLOVIN.canonicalName -> AppLovinAdapter(reference.applicationContext, reference)
        Network.CHARTBOOST.canonicalName -> ChartboostAdapter(reference.applicationContext, reference)
        Network.ADCOLONY.canonicalName -> AdColonyAdapter(reference.applicationContext, reference)
        Network.INMOBI.canonicalName -> InMobiAdapter(reference.applicationContext, reference)
        Network.IRONSOURCE.canonicalName -> IronSourceAdapter(reference.applicationContext, reference)
        Network.HYBID.canonicalName -> HyBidAdapter(reference.applicationContext, reference)
        Network.VUNGLE.canonicalName -> VungleAdapter(reference.applicationContext, reference)
        Network.UNITYADS.canonicalName -> UnityAdsAdapter(reference.applicationContext, reference)
        Network.MINTEGRAL.canonicalName -> MintegralAdapter(reference.applicationContext, reference)
        Network.PANGLE.canonicalName -> PangleAdapter(reference.applicationContext, reference)
        Network.META.canonicalName -> MetaAdapter(reference.applicationContext, reference)
        Network.OGURY.canonicalName -> OguryAdapter(reference.applicationContext, reference)
        Network.MYTARGET.canonicalName -> MyTargetAdapter(reference.applicationContext, reference)
        else -> null
    }

    /** Each adapter's start is reported; the adapters' statuses become the mediation analysis, which the Test Suite popup callback hears of. */
    private fun analyse(pool: AdapterPool, reference: ContextReference) {
        pool.getAll().forEach { adapter ->
            pool.getStartFailureReason(adapter.canonicalName)?.let { mediationStartReporter.onAdapterStartFailed(adapter, it) }
                ?: mediationStartReporter.onAdapterStarted(adapter)
        }
        val statuses = pool.getAll().mapIndexed { index, adapter ->
            val network = Network.values().first { it.canonicalName == adapter.canonicalName }
            AdapterStatus(true, index, network, null, network.nameResource, adapter.marketingName,
                { adapter.marketingVersion }, adapter.isOnBoard, emptyList(), emptyList(), true, emptyList(),
                adapter.isInitialized, adapter.isInitialized, adapter.adapterStarted, false, false, "",
                { TriState.UNDEFINED }, false).also { adapterStatusRepository.update(it) }
        }
        mediationAnalysis = RelevantNetworkHolder(LinkedList(statuses))
        reference.foregroundActivity?.let { activity ->
            EventBus.registerReceiver(1, PlacementsReadyCallback(
                AppTestSuiteLauncher(SdkInfo(AppInfo.getAppVersion(activity))), activity, config))
        }
        testSuitePublisher.publishCurrentState()
        adapterStatusRepository.ready.set(true)
    }

    fun getMainThreadExecutor(): CallbackExecutor = mainLooperExecutor

    fun getTestSuitePublisher(): TestSuitePublisher = testSuitePublisher

    fun testSuiteAdListeners(): ListenerRegistry = testSuiteListeners
}
