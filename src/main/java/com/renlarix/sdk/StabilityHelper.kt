/*
 * Logs exceptions the SDK caught so that they do not reach the app.
 */
package com.renlarix.sdk

import android.util.Log

object StabilityHelper {
    @JvmStatic
    fun logException(message: String, throwable: Throwable) {
        Log.e("RenlaRix", message, throwable)
    }
}
