/*
 * Gathers the config, adapter pool, executor, reporting, clock, ID, privacy, screen, fetch-result
 * and expiration services into one object that mediation code shares.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class MediationDependencies(
    val mediationConfig: MediationConfig,
    val adapterPool: AdapterPool,
    executorService: ScheduledThreadPoolExecutor,
    val analyticsReporter: AnalyticsReporter,
    val clockHelper: Utils.ClockHelper,
    val idUtils: IdUtils,
    val trackingIDsUtils: TrackingIDsUtils,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val fetchResultFactory: FetchResult.Factory,
    val expirationManager: ExpirationScheduler
) {
    /**
     * The constructor needs a concrete ScheduledThreadPoolExecutor, but callers only see it
     * through the ScheduledExecutorService interface.
     */
    val executorService: ScheduledExecutorService = executorService
    /**
     * A thread-safe map with untyped keys and values. It starts empty and belongs to this
     * instance.
     */
    val adCache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()

    companion object {
        // A single NoOpMediationLoader held by the companion and shared by every instance.
        val noOpLoader = NoOpMediationLoader()
    }
}
