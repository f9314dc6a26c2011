/* Stand-in for the FairBid SDK's exchange (marketplace) adapter: it carries the marketplace bridge
 * the auction request reads. The exchange SDK is not in this app, so a fetch answers no fill and a
 * show reports that no ad is ready. */
package com.fyber.fairbid.sdk.mediation.adapter.marketplace

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.ExpiringFetchHolder
import java.util.EnumSet

open class MarketplaceAdapter(context: Context, activityProvider: ActivityProvider) :
    NetworkAdapter(context, activityProvider) {

    val marketplaceBridge = MarketplaceBridge(context)

    override fun getCanonicalName(): String = Network.FYBERMARKETPLACE.canonicalName

    override fun getMarketingName(): String = Network.FYBERMARKETPLACE.marketingName

    override fun getMarketingVersion(): String? = null

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun fetch(fetchOptions: FetchOptions): ExpiringFetchHolder =
        ExpiringFetchHolder(System.currentTimeMillis()).apply {
            fetchResultFuture.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
        }

    override fun show(adType: Constants.AdType, instanceId: String, placementShow: Any?): AdDisplay =
        AdDisplay.newBuilder().build().apply { displayEventStream.sendEvent(DisplayResult.NOT_READY) }

    override fun isReady(adType: Constants.AdType, instanceId: String): Boolean = false
}
