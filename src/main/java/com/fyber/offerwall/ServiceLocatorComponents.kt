/*
 * The SDK components of the mediation core that callers reach through the service locator: the
 * display manager, the mediation controller, the banner event listener and the crash reporter (the
 * analytics reporter is in ServiceLocatorAnalytics.kt). The code that builds each one hands it in
 * here once, and every caller then reads that same instance; reading one that was never handed in
 * is an error.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceLocator

@Volatile
private var displayManagerInstance: DisplayManager? = null

@Volatile
private var mediationControllerInstance: MediationController? = null

@Volatile
private var bannerEventListenerInstance: BannerEventListener? = null

internal var ServiceLocator.displayManager: DisplayManager
    get() = displayManagerInstance ?: throw IllegalStateException("The display manager has not been set up")
    set(value) {
        displayManagerInstance = value
    }

var ServiceLocator.mediationController: MediationController
    get() = mediationControllerInstance ?: throw IllegalStateException("The mediation controller has not been set up")
    set(value) {
        mediationControllerInstance = value
    }

var ServiceLocator.bannerEventListener: BannerEventListener
    get() = bannerEventListenerInstance ?: throw IllegalStateException("The banner event listener has not been set up")
    set(value) {
        bannerEventListenerInstance = value
    }

@Volatile
private var crashReporterInstance: OfferWallCallbacks? = null

/** The crash reporter (CrashReporter, through its callback interface) that crashing tasks report to. */
var ServiceLocator.crashReporter: OfferWallCallbacks
    get() = crashReporterInstance ?: throw IllegalStateException("The crash reporter has not been set up")
    set(value) {
        crashReporterInstance = value
    }
