/* Stand-in for the FairBid SDK's service locator: the one place the SDK's shared services are
 * reached from. Callers reach it as ServiceLocator.instance (ComponentRegistry is the same
 * locator under another name: its callers are pointed here). Holds the mediation configuration,
 * the placements handler, the mute control, the SDK's scheduled executor and the latest mediation
 * analysis (the networks the Test Suite checks; none until one is made), the adapter status
 * repository, the privacy handler (advertising-id and mute settings) and the advertising id settings. */
package com.fyber.fairbid.internal

import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.offerwall.AdIdSettings
import com.fyber.offerwall.AdapterStatusRepository
import com.fyber.offerwall.RelevantNetworkHolder
import java.util.concurrent.ScheduledThreadPoolExecutor

object ServiceLocator {
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    private val config = MediationConfig()
    private val placements = PlacementsHandler()
    private val muteController = MuteController()
    private val adapterStatusRepository = AdapterStatusRepository()
    private val executor by lazy { ScheduledThreadPoolExecutor(1) }
    private val adIdSettings by lazy { AdIdSettings(FairBidState()) }

    @Volatile
    internal var mediationAnalysis: RelevantNetworkHolder? = null

    fun getMediationConfig(): MediationConfig = config

    /** Whether the advertising id may be used, and the muted flag. */
    fun getAdvertisingIdSettings(): AdIdSettings = adIdSettings

    fun getPlacementsHandler(): PlacementsHandler = placements

    fun getMuteController(): MuteController = muteController

    fun getAdapterStatusRepository(): AdapterStatusRepository = adapterStatusRepository

    fun getScheduledExecutor(): ScheduledThreadPoolExecutor = executor

    fun getPrivacyHandler(): AdIdSettings = adIdSettings
}
