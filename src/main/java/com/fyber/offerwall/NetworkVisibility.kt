/*
 * Decides whether a network adapter may fetch an ad given what the tracker reports as on screen,
 * with the extension's constraint value choosing how broad the check is. Each branch returns true
 * when fetching is allowed, so it is the negation of "currently displayed".
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen

internal inline fun FetchConstraintsWhileOnScreen.canFetchWhileOnScreen(
    tracker: OnScreenAdTracker,
    instanceId: String,
    type: Constants.AdType,
    networkName: String,
): Boolean {
    return when (this) {
        // Blocks fetching while any ad at all is on screen, whatever its type or instance.
        FetchConstraintsWhileOnScreen.ALL -> {
            val currentlyDisplayed = tracker.onScreenAds.isNotEmpty()
            !currentlyDisplayed
        }

        FetchConstraintsWhileOnScreen.INSTANCE -> {
            val currentlyDisplayed =
                tracker.isInstanceOnScreen(type, instanceId)

            Logger.debug(
                "NetworkAdapter - ($networkName) is ($type -> $instanceId) showing? $currentlyDisplayed"
            )

            !currentlyDisplayed
        }

        // Blocks fetching while any on-screen ad has the requested ad type, even if it belongs to
        // another instance.
        FetchConstraintsWhileOnScreen.ADTYPE -> {
            val currentlyDisplayed =
                tracker.onScreenAds.any { current ->
                    current.adType == type
                }
            Logger.debug(
                "NetworkAdapter - ($networkName) is ($type) showing? $currentlyDisplayed"
            )

            !currentlyDisplayed
        }

        FetchConstraintsWhileOnScreen.BANNER_INSTANCE -> {
            // only banners are constrained here
            if (type != Constants.AdType.BANNER) {
                return true
            }

            // For a banner, only the same instance being on screen blocks the fetch, as in the
            // INSTANCE branch.
            val currentlyDisplayed = tracker.isInstanceOnScreen(type, instanceId)

            Logger.debug(
                "NetworkAdapter - ($networkName) is ($type -> $instanceId) showing? $currentlyDisplayed"
            )

            !currentlyDisplayed
        }

        // This constraint never blocks a fetch.
        FetchConstraintsWhileOnScreen.NONE -> true
    }
}
