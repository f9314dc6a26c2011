/*
 * The SDK's analytics reporter as callers reach it through the service locator: the code that
 * builds the reporter hands it in here once, and every caller then reads that same instance;
 * reading it before it was handed in is an error.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceLocator

@Volatile
private var analyticsReporterInstance: AnalyticsReporter? = null

var ServiceLocator.analyticsReporter: AnalyticsReporter
    get() = analyticsReporterInstance ?: throw IllegalStateException("The analytics reporter has not been set up")
    set(value) {
        analyticsReporterInstance = value
    }
