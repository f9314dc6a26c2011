/*
 * Hears the banner callbacks of the Test Suite while a banner placement details screen is open and
 * keeps that screen's controls in step: a shown banner enables destroy (and uncovers the MREC
 * overlay for an MREC) and brings the auction summary, an error goes back to the idle state with
 * the no-fill notice. Callbacks of other placements are ignored.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.sdk.R

class BannerPlacementListener(private val fragment: BannerPlacementDetailsFragment) : BannerListener {

    private fun isOwnPlacement(placementId: String) = fragment.testSuitePlacement.idString == placementId

    override fun onError(placementId: String, error: BannerError) {
        if (isOwnPlacement(placementId)) {
            fragment.updateButtonStates()
        }
    }

    override fun onLoad(placementId: String) {
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        if (isOwnPlacement(placementId)) {
            PlacementDetailsFragment.runDelayed(AuctionSummaryBinder(fragment, impressionData))
            fragment.apply {
                progressSpinnerPlacementShow.visibility = View.GONE
                if (arguments.getBoolean("IS_MREC")) {
                    mrecOverlay.visibility = View.VISIBLE
                } else {
                    bannerSpacePlaceHolderView.visibility = View.VISIBLE
                }
                destroyPlacementButton.isEnabled = true
                destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
            }
        }
    }

    override fun onClick(placementId: String) {
    }

    override fun onRequestStart(placementId: String) {
    }
}
