/* Stand-in for the FairBid SDK's Test Suite auction summary panel: the views of a placement details
 * screen that show the auction winner. */
package com.fyber.offerwall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

class AuctionSummaryBinding(view: View) {
    val container: View = view.requireViewById(R.id.auction_summary_container)
    val root: View = container
    val content: View = view.requireViewById(R.id.auction_summary_content)
    val winnerContainer: View = view.requireViewById(R.id.auction_summary_winner_container)
    val networkIcon: ImageView = view.requireViewById(R.id.auction_summary_network_icon)
    val winnerText: TextView = view.requireViewById(R.id.auction_summary_winner)
    val instanceIdText: TextView = view.requireViewById(R.id.auction_summary_instance_id)
    val netPayoutText: TextView = view.requireViewById(R.id.auction_summary_net_payout)
}
