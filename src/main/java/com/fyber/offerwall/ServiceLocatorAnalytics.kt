/*
 * The SDK's analytics reporter as callers reach it through the service locator: built from its
 * constructor on first read, once the SDK has been started with a context (its events queue on the
 * locator's executor and carry the consent flags of what the privacy store keeps); one handed in here
 * instead is the one every caller reads. Its start reporter reports a failed start event, and the
 * crash reporter (unless one was handed in) is built with it, from the same event sender and data
 * holder.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.FairBidTrackingIDsUtils
import com.fyber.fairbid.internal.OfferWallTrackingIDsUtils
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.getClock
import com.fyber.fairbid.internal.getScreenUtils
import com.fyber.fairbid.internal.privacyStore
import com.fyber.fairbid.internal.trackingIDsUtils
import com.fyber.fairbid.internal.userSessionTracker

@Volatile
private var analyticsReporterInstance: AnalyticsReporter? = null

var ServiceLocator.analyticsReporter: AnalyticsReporter
    @Synchronized get() = analyticsReporterInstance ?: buildAnalyticsReporter().also { analyticsReporterInstance = it }
    set(value) {
        analyticsReporterInstance = value
    }

private fun ServiceLocator.buildAnalyticsReporter(): AnalyticsReporter {
    val reference = contextReference ?: throw IllegalStateException("The SDK has not been started with a context")
    val context = reference.applicationContext
    val executor = getScheduledExecutor()
    val eventFactory = AnalyticsEvent.EventFactory()
    val foregroundRunnableFactory = PauseAwareRunnable.Dependencies(reference, executor)
    val eventSender = EventSender(ExecutorHolder(executor), FairBidLogSink)
    val queuingEventSender = QueuingEventSender(eventSender, executor, foregroundRunnableFactory)
    val dataHolder = DataHolder()
    val startEventResponseHandler =
        StartEventResponseHandler(dataHolder, queuingEventSender, InstallMetricsManager(InstallMetricsStorage(context)))
    val sdkStartReporter = SdkStartReporter(
        ModuleType.FAIRBID, eventFactory, executor, eventSender, startEventResponseHandler,
        SystemParamsProvider(context), foregroundRunnableFactory, dataHolder,
        StartOptions(getPrivacyHandler().isAdvertisingIdDisabled())
    )
    startEventResponseHandler.reportStartEventFailure =
        { code, message -> ReportSdkStartFailFunction(sdkStartReporter)(code, message.orEmpty()) }
    if (crashReporterInstance == null) {
        crashReporter = CrashReporter(
            SessionDependencies(context, dataHolder, getClock(), FairBidTrackingIDsUtils(context),
                OfferWallTrackingIDsUtils(context), userSessionTracker),
            eventSender, dataHolder, CrashReportUtils(context)
        ).apply {
            onShow(getPrivacyHandler())
            onAdapterStatus(getAdapterStatusRepository())
        }
    }
    val privacyParamsFactory = ConsentParams.PrivacyParamsFactory {
        ConsentFlagsParams(
            privacyStore.readGdprConsent()?.let { it == 1 },
            privacyStore.privacyPreferences.contains("gdpr_consent_string"),
            privacyStore.defaultPreferences.contains("IABUSPrivacy_String"),
            privacyStore.readLgpdConsent()?.let { it == 1 }
        )
    }
    return AnalyticsReporter(
        eventFactory, privacyParamsFactory, executor, getClock(), getScreenUtils(),
        AnalyticsEventSender(queuingEventSender, AnalyticsEventConfiguration(null)), trackingIDsUtils,
        fullscreenCloseTracker, autoRequestController, sdkStartReporter
    )
}
