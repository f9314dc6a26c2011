/*
 * Checks that an options event is present, then sends only the metric event; the options event
 * itself is never sent.
 */
package com.fyber.offerwall

import kotlin.jvm.internal.Intrinsics

internal object AdRequestHelper {

    fun forwardRequest(analyticsEventSender: AnalyticsEventSender, optionsEvent: AnalyticsEvent?, optionsEventName: String, metricEvent: AnalyticsEvent, extraOptions: Boolean) {
        // Fails with a null parameter error named after optionsEventName
        Intrinsics.checkNotNullParameter(optionsEvent, optionsEventName)
        analyticsEventSender.send(metricEvent, extraOptions)
    }

}
