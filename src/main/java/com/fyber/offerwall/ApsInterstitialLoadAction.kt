/*
 * When invoked, loads this APS interstitial slot; it does nothing while no slot loader is set.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

internal class ApsInterstitialLoadAction(private val slot: String) : () -> Unit {
    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSInterstitialSlot(slot)
    }
}
