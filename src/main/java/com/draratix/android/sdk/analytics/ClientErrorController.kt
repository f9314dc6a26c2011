/*
 * Collects the errors the SDK reports about itself: each is logged and kept (the last MAX) with
 * its severity, for the SDK's error report.
 */
package com.draratix.android.sdk.analytics

import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog

open class ClientErrorController {

    data class ClientError(val type: DraraTixErrorType, val message: String, val severity: Int)

    private val errors = ArrayDeque<ClientError>()

    @Synchronized
    open fun reportError(type: DraraTixErrorType, message: String, severity: Int) {
        DraraTixLog.e("$type: $message")
        errors.addLast(ClientError(type, message, severity))
        while (errors.size > MAX) errors.removeFirst()
    }

    fun report(type: DraraTixErrorType, message: String, severity: Int) = reportError(type, message, severity)

    @Synchronized
    fun getErrors(): List<ClientError> = errors.toList()

    companion object {
        const val MAX = 50
    }
}
