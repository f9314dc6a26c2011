/*
 * Runs when a placement request started by DisplayManager.start completes: a result is shown at
 * once through showPlacementRequest (its display result reaches the caller's action), and a failed
 * request goes to the error action.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import java.util.concurrent.ExecutionException

internal class MediationDisplayCallback(
    private val placementRequestResultFuture: SettableFuture<PlacementRequestResult>,
    private val onErrorAction: (Throwable) -> Unit,
    private val displayManager: DisplayManager,
    private val placementId: Int,
    private val startTimeMs: Long,
    private val onDisplayResultAction: (DisplayResult, PlacementShow, AdDisplay) -> Unit,
) : Runnable {

    override fun run() {
        val placementRequestResult = try {
            placementRequestResultFuture.get()
        } catch (e: ExecutionException) {
            Logger.debug("DisplayManager - the request for placement $placementId failed: ${e.cause}")
            onErrorAction(e.cause ?: e)
            return
        }
        displayManager.showPlacementRequest(placementRequestResult, startTimeMs, null, onDisplayResultAction)
    }
}
