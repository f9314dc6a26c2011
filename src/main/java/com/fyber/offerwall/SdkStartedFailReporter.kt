/*
 * Adapts an AnalyticsReporter to a two-argument function that takes an error code and a message
 * and returns nothing.
 */
package com.fyber.offerwall

import kotlin.jvm.functions.Function2

/**
 * Forwards SDK start failures to the reporter of the given [AnalyticsReporter].
 */
class SdkStartedFailReporter(private val receiver: AnalyticsReporter) :
    Function2<Int, String, Unit> {

    override fun invoke(code: Int, message: String) {
        receiver.sdkStartReporter.reportStartFailure(code, message)
    }

}
