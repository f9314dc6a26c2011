/*
 * Exposes the reporter's SDK-start failure report as a (code, message) function value.
 */
package com.fyber.offerwall

class ReportSdkStartFailFunction(
    private val sdkStartReporter: SdkStartReporter
) : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        sdkStartReporter.reportStartFailure(code, msg)
    }

}
