/*
 * On any message, asks the launcher to show its popup if needed, registers itself as the
 * launcher's eventCallback, and returns false so the message counts as unhandled.
 */
package com.fyber.offerwall

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.fyber.fairbid.mediation.config.MediationConfig

internal class PlacementsReadyCallback(
    private val launcher: AppTestSuiteLauncher,
    private val activity: Activity,
    private val config: MediationConfig
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        launcher.showPopupIfNeeded(activity, config)
        launcher.eventCallback = this
        return false
    }
}
