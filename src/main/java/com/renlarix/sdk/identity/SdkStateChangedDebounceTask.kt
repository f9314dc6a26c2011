/*
 * Runnable that hands the pooled signals to every provider, catching any Throwable so a failing
 * provider cannot escape onto the handler's thread; the strategy is fixed to log and ignore.
 */
package com.renlarix.sdk.identity

import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy

internal object SdkStateChangedDebounceTask : Runnable {
    override fun run() {
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            ExtendedUserIdService.callSdkStateChangedOnProviders()
        } catch (e: Throwable) {
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> Unit
            }
        }
    }
}
