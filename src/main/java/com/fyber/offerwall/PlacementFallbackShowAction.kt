/*
 * Handles the outcome of a fallback lookup while a placement is shown. When a fallback network
 * result exists, its ad is shown and listeners attach to the resulting display; otherwise
 * listeners attach to the original display.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult

internal class PlacementFallbackShowAction(
    private val placement: PlacementShow,
    private val fallbackCallback: () -> Unit,
    private val display: AdDisplay
) : (NetworkResult?) -> Unit {

    override fun invoke(fallbackResult: NetworkResult?) {
        if (fallbackResult != null) {
            placement.attachDisplayListeners(
                placement.showNetworkAd(fallbackResult, fallbackCallback)
            )
        } else {
            Logger.debug("PlacementShow - No available fallback to show")
            placement.attachDisplayListeners(display)
        }
    }
}
