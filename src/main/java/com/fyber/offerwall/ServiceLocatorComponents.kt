/*
 * The SDK components of the mediation core that callers reach through the service locator: the
 * ad lifecycle event stream, the display manager, the mediation controller, the banner event
 * listener, the mediation start and ad image reporters and the crash reporter (the analytics
 * reporter, which builds the crash reporter, is in ServiceLocatorAnalytics.kt). The
 * stream, the display manager, the mediation controller and the banner event listener are built
 * from their own constructors on first read, once the SDK has been started with a context (the
 * stream comes with the interstitial, rewarded and banner consumers that pass its events on to the
 * listeners in testSuiteAdListeners(), the tracking and ad transparency reporters and the
 * auto-request restarter, which also follows the app's activities); one handed
 * in here instead is the one every caller reads.
 */
package com.fyber.offerwall

import android.app.Application
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.fetchResultFactory
import com.fyber.fairbid.internal.getClock
import com.fyber.fairbid.internal.getScreenUtils
import com.fyber.fairbid.internal.idUtils
import com.fyber.fairbid.internal.privacyStore
import com.fyber.fairbid.internal.trackingIDsUtils
import com.fyber.fairbid.internal.userSessionTracker
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.config.MediateEndpointHandler

private val closeTracker by lazy { FullscreenCloseTracker(ServiceLocator.getClock()) }

private val expirationScheduler by lazy { ExpirationScheduler(ServiceLocator.getScheduledExecutor(), ServiceLocator.getClock()) }

@Volatile
private var impressionsStoreInstance: ImpressionsStore? = null

@Volatile
private var adEventsInstance: AdEvents? = null

private fun ServiceLocator.requireContextReference(): ContextReference =
    contextReference ?: throw IllegalStateException("The SDK has not been started with a context")

/** When fullscreen ads of each placement were closed, as the reporter and the mediation read it. */
internal val ServiceLocator.fullscreenCloseTracker: FullscreenCloseTracker
    get() = closeTracker

private val ServiceLocator.impressionsStore: ImpressionsStore
    @Synchronized get() = impressionsStoreInstance
        ?: ImpressionsStore(requireContextReference().applicationContext).also { impressionsStoreInstance = it }

/** The stream of the SDK's ad lifecycle events (requests, loads, displays). */
val ServiceLocator.adLifecycleEventStream: AdEvents
    @Synchronized get() = adEventsInstance ?: AdEvents().also { adEvents ->
        val executor = getScheduledExecutor()
        val autoRequest = autoRequestController.value
        adEvents.events.addListener(InterstitialListenerForwarder(autoRequest, executor, getMainThreadExecutor(),
            closeTracker, userSessionTracker, testSuiteAdListeners()), executor)
        adEvents.events.addListener(RewardedAdController(autoRequest, executor, getMainThreadExecutor(),
            closeTracker, userSessionTracker, testSuiteAdListeners()), executor)
        adEvents.events.addListener(BannerEventHandler(autoRequest, getMainThreadExecutor(), testSuiteAdListeners()), executor)
        adEvents.events.addListener(TrackingEventReporter(executor, analyticsReporter, getClock()), executor)
        adEvents.events.addListener(AdTransparencyEventReporter(analyticsReporter, getAdapterPool()), executor)
        AutoRequestRestarter(autoRequest, executor).register(
            requireContextReference().applicationContext as Application, requireContextReference(), adEvents)
        adEventsInstance = adEvents
    }

@Volatile
private var displayManagerInstance: DisplayManager? = null

@Volatile
private var mediationControllerInstance: MediationController? = null

@Volatile
private var bannerEventListenerInstance: BannerEventListener? = null

internal var ServiceLocator.displayManager: DisplayManager
    @Synchronized get() = displayManagerInstance ?: DisplayManager(
        getScheduledExecutor(), adLifecycleEventStream, getClock(), analyticsReporter, autoRequestController.value,
        getMediationConfig(), impressionsStore, getPlacementsHandler(), expirationScheduler, mediationController,
        MediateEndpointHandler(getMediationConfig(), getScheduledExecutor())
    ).also { displayManagerInstance = it }
    set(value) {
        displayManagerInstance = value
    }

var ServiceLocator.mediationController: MediationController
    @Synchronized get() = mediationControllerInstance ?: requireContextReference().let { reference ->
        MediationManager(
            MediationDependencies(
                getMediationConfig(), getAdapterPool(), getScheduledExecutor(), analyticsReporter, getClock(), idUtils,
                trackingIDsUtils, privacyStore, getScreenUtils(), fetchResultFactory, expirationScheduler
            ),
            getPlacementsHandler(), autoRequestController.value, reference, reference.pauseSignalSource,
            impressionsStore, closeTracker, userSessionTracker, adLifecycleEventStream
        ).also { mediationControllerInstance = it }
    }
    set(value) {
        mediationControllerInstance = value
    }

/** Reports the mediation's and each adapter's start (or failure) to analytics and the listeners. */
internal val ServiceLocator.mediationStartReporter: MediationStartReporter
    @Synchronized get() = mediationStartReporterInstance
        ?: MediationStartReporter(getMainThreadExecutor(), analyticsReporter).also { mediationStartReporterInstance = it }

/** Reports screenshots of shown ads. */
val ServiceLocator.adImageReporter: AdImageReporter
    @Synchronized get() = adImageReporterInstance
        ?: AdImageReporter(analyticsReporter, getScheduledExecutor(), getClock()).also { adImageReporterInstance = it }

@Volatile
private var mediationStartReporterInstance: MediationStartReporter? = null

@Volatile
private var adImageReporterInstance: AdImageReporter? = null

var ServiceLocator.bannerEventListener: BannerEventListener
    @Synchronized get() = bannerEventListenerInstance ?: BannerController(
        adLifecycleEventStream, analyticsReporter, getScheduledExecutor(), getMainThreadExecutor(), getScreenUtils(),
        displayManager, requireContextReference()
    ).also { bannerEventListenerInstance = it }
    set(value) {
        bannerEventListenerInstance = value
    }

@Volatile
internal var crashReporterInstance: OfferWallCallbacks? = null

/**
 * The crash reporter (CrashReporter, through its callback interface) that crashing tasks report to,
 * built with the analytics reporter.
 */
var ServiceLocator.crashReporter: OfferWallCallbacks
    get() = crashReporterInstance ?: analyticsReporter.let { crashReporterInstance }
        ?: throw IllegalStateException("The crash reporter has not been set up")
    set(value) {
        crashReporterInstance = value
    }
