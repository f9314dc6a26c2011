/*
 * Writes debug lines tagged with the thread name, a descriptor, the object's identity hash in hex,
 * and the caller-formatted message.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import java.util.Locale

class TaggedDebugLogger(
    val loggerDescriptor: String,
    objectLogger: Any,
    val formatLog: (String) -> String
) {

    val objectHash: String = Integer.toHexString(System.identityHashCode(objectLogger))


    fun logDebugFormat(format: String?, vararg args: Any?) = Logger.debug(
        // Locale.ENGLISH keeps number formatting independent of the device locale. A null format
        // fails the assertion.
        formatMessage(String.format(Locale.ENGLISH, format!!, *args))
    )

    fun logDebug(message: String) = Logger.debug(formatMessage(message))

    private fun formatMessage(message: String) =
        "${Thread.currentThread().name}: $loggerDescriptor ($objectHash) - ${formatLog(message)}"
}
