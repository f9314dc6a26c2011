/*
 * Forwards interstitial callbacks to a FullScreenPlacementDetailsFragment, acting only when the
 * callback's placement id equals testSuitePlacement.idString. A request start shows the loading
 * state, availability passes the fragment's impressionData to onImpressionData, unavailability
 * re-enables requests, and hiding hides the auction views. Show, show failure and click are
 * ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

class InterstitialEventForwarder(val interstitialController: FullScreenPlacementDetailsFragment) : InterstitialListener {

    override fun onRequestStart(placementId: String) {
        interstitialController.apply {
            if (testSuitePlacement.idString == placementId) {
                showLoadingState()
            }
        }
    }

    override fun onAvailable(placementId: String) {
        interstitialController.apply {
            if (testSuitePlacement.idString == placementId) {
                // If onImpressionData throws InterruptedException or ExecutionException, the stack
                // trace is printed and the callback returns normally; other exceptions propagate.
                try {
                    onImpressionData(impressionData!!)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        interstitialController.apply {
            if (testSuitePlacement.idString == placementId) {
                setRequestEnabledState()
            }
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onClick(placementId: String) {}

    override fun onHide(placementId: String) {
        interstitialController.apply {
            if (testSuitePlacement.idString == placementId) {
                hideAuctionViews()
            }
        }
    }

}
