/*
 * The SDK's analytics reporter as callers reach it through the service locator: built from its
 * constructor on first read, once the SDK has been started with a context (its events queue on the
 * locator's executor and carry the consent flags of what the privacy store keeps); one handed in here
 * instead is the one every caller reads.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.getClock
import com.fyber.fairbid.internal.getScreenUtils
import com.fyber.fairbid.internal.privacyStore
import com.fyber.fairbid.internal.trackingIDsUtils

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
    val sdkStartReporter = SdkStartReporter(
        ModuleType.FAIRBID, eventFactory, executor, eventSender,
        StartEventResponseHandler(dataHolder, queuingEventSender, InstallMetricsManager(InstallMetricsStorage(context))),
        SystemParamsProvider(context), foregroundRunnableFactory, dataHolder,
        StartOptions(getPrivacyHandler().isAdvertisingIdDisabled())
    )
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
