/*
 * When invoked as a callback, hides the fragment's auction summary and shows its no-fill
 * container.
 */
package com.fyber.offerwall

import android.view.View

internal class ShowAuctionNoFill(private val owner: PlacementDetailsFragment) : () -> Unit {
    override fun invoke() {
        owner.auctionSummary.content.visibility = View.GONE
        owner.auctionNoFillContainer.visibility = View.VISIBLE
    }
}
