/* Stand-in for the FairBid SDK's service locator, part two: the shared services the Test Suite's
 * auction path reaches through the locator (clock, screen utilities, user sessions, tracking ids,
 * privacy store, fetch-result factory, id utilities). The ones that need the app context are made
 * from the locator's context reference once the SDK has one, the id utilities too (their lookup reads
 * the device's advertising id, unless the privacy handler switches it off); id utilities handed in
 * here instead are the ones every caller reads. */
package com.fyber.fairbid.internal

import android.content.Context
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.IdUtils
import com.fyber.offerwall.PrivacyStore
import com.fyber.offerwall.ScreenUtils
import com.fyber.offerwall.StartOptions
import com.fyber.offerwall.TimingSource
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable

private val clockHelper = Utils.ClockHelper()
private val sessionTracker = UserSessionTracker()
private val fetchResultFactoryInstance = FetchResult.Factory()

@Volatile
private var trackingIdsInstance: TrackingIDsUtils? = null

@Volatile
private var privacyStoreInstance: PrivacyStore? = null

@Volatile
private var idUtilsInstance: IdUtils? = null

private fun ServiceLocator.requireContext(): Context =
    contextReference?.applicationContext ?: throw IllegalStateException("The SDK has not been started with a context")

fun ServiceLocator.getClock(): Utils.ClockHelper = clockHelper

fun ServiceLocator.getScreenUtils(): ScreenUtils = ScreenUtils(requireContext())

val ServiceLocator.userSessionTracker: UserSessionTracker
    get() = sessionTracker

val ServiceLocator.fetchResultFactory: FetchResult.Factory
    get() = fetchResultFactoryInstance

val ServiceLocator.trackingIDsUtils: TrackingIDsUtils
    @Synchronized get() = trackingIdsInstance ?: TrackingIDsUtils(requireContext()).also { trackingIdsInstance = it }

val ServiceLocator.privacyStore: PrivacyStore
    @Synchronized get() = privacyStoreInstance ?: PrivacyStore(requireContext()).also { privacyStoreInstance = it }

var ServiceLocator.idUtils: IdUtils
    @Synchronized get() = idUtilsInstance ?: requireContext().let { context ->
        val reference = contextReference!!
        IdUtils(reference, reference, StartOptions(getPrivacyHandler().isAdvertisingIdDisabled()), Callable {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            TimingSource.TimingResult(info.id, info.isLimitAdTrackingEnabled)
        }).also { idUtilsInstance = it }
    }
    set(value) {
        idUtilsInstance = value
    }
