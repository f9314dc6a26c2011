/*
 * Fills the auction summary panel of a placement details screen from one impression's data when it
 * is invoked as a function. It shows the winner container, works out which adapter won in order to
 * choose the network icon, and writes the winner, instance id and net payout texts. It also hides
 * the no-fill container so only one outcome is visible.
 */
package com.fyber.offerwall

import android.view.View

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter

internal class AuctionSummaryBinder(
    private val holder: PlacementDetailsFragment,
    private val impressionData: ImpressionData,
) : () -> Unit {

    override fun invoke() {
        with(holder.auctionSummary) {
            winnerContainer.visibility = View.VISIBLE

            val instanceId = impressionData.networkInstanceId
            val demandSource = impressionData.demandSource
            val netPayout = impressionData.netPayout
            val advertiserDomain = impressionData.advertiserDomain

            // A mock source keeps the text after its first space, so "mock Foo" becomes "Foo", and
            // a source with no space is used whole. Otherwise the first network whose marketing
            // name appears in the source wins, and a null source matches none.
            val canonicalName = if (demandSource != null && demandSource.contains("mock")) {
                demandSource.substringAfter(" ", demandSource)
            } else {
                Network.values().firstOrNull {
                    demandSource?.contains(it.marketingName) == true
                }?.canonicalName
            }

            // Falls back to the marketplace adapter when no adapter matches the winning network
            val adapter = canonicalName?.let { name -> PlacementsManager.instance.adapters.find { it.canonicalName == name } }
                ?: PlacementsManager.instance.adapters.find { it.canonicalName == Network.FYBERMARKETPLACE.canonicalName } as MarketplaceAdapter

            networkIcon.setImageResource(adapter.getIconResource())

            winnerText.text = root.context.getString(R.string.winner_ad, demandSource)

            // For marketplace-rendered impressions this replaces the text set above with the
            // marketplace name plus the source in parentheses, and the instance id row is hidden.
            if (impressionData.renderingSdk.startsWith(Network.FYBERMARKETPLACE.marketingName)) {
                winnerText.text = root.context.getString(
                    R.string.winner_ad, ("${Network.FYBERMARKETPLACE.marketingName} ($demandSource)")
                )
                instanceIdText.visibility = View.GONE
            } else {
                instanceIdText.visibility = View.VISIBLE
                instanceIdText.text = root.context.getString(R.string.instance_id, instanceId)
            }

            netPayoutText.text = root.context.getString(R.string.net_payout, netPayout.toString())

            holder.auctionNoFillContainer.visibility = View.GONE
        }
    }
}
