/*
 * Forwards rewarded ad callbacks for one test-suite placement to a
 * FullScreenPlacementDetailsFragment. Every handled callback first compares the placement id with
 * the fragment's testSuitePlacement.idString, so callbacks for other placements are dropped.
 * Availability passes the fragment's stored impression data back to it, and unavailability
 * re-enables requesting. Request start shows a loading state, and hide clears the auction views.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import java.util.concurrent.ExecutionException

/**
 * A listener for handling rewarded ad lifecycle events.
 *
 * @param adController The [FullScreenPlacementDetailsFragment] responsible for managing ad display logic.
 *
 */
class RewardedAdListener(
    val adController: FullScreenPlacementDetailsFragment
) : RewardedListener {
    /**
     * Show, show failure, click and completion callbacks are deliberately empty, so the fragment
     * only reacts to availability, request start and hide.
     */
    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onClick(placementId: String) {}

    /**
     * Called when the rewarded ad is available for the specified placement.
     * Retrieves the impression data and passes it to the ad controller.
     *
     * @param placementId The ID of the placement for which the ad is available.
     */
    override fun onAvailable(placementId: String) {
        if (adController.testSuitePlacement.idString == placementId) {
            try {
                // impressionData is read with a non-null assertion. Only InterruptedException and
                // ExecutionException are caught and printed here; any other exception propagates
                // to the caller.
                adController.onImpressionData(adController.impressionData!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called when the rewarded ad is unavailable for the specified placement.
     * Sets the request state to enabled in the ad controller.
     *
     * @param placementId The ID of the placement for which the ad is unavailable.
     */
    override fun onUnavailable(placementId: String) {
        if (adController.testSuitePlacement.idString == placementId) {
            // The fragment is put back into the state where a new request can be made, even though
            // no ad was loaded.
            adController.setRequestEnabledState()
        }
    }

    /**
     * Called when the rewarded ad start to be loaded for the specified placement.
     * Sets the loading state in ad controller.
     *
     * @param placementId The ID of the placement for which the ad is loading.
     */
    override fun onRequestStart(placementId: String) {
        if (adController.testSuitePlacement.idString == placementId) {
            adController.showLoadingState()
        }
    }

    /**
     * Called when the rewarded ad is hidden by user for the specified placement.
     * Hide any auction result loaded.
     *
     * @param placementId The ID of the placement for which the ad is hidden.
     */
    override fun onHide(placementId: String) {
        if (adController.testSuitePlacement.idString == placementId) {
            adController.hideAuctionViews()
        }
    }

    override fun onCompletion(placementId: String, userRewarded: Boolean) {}
}
