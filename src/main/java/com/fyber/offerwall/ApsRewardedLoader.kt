/*
 * Loads the APS rewarded slot when invoked, and does nothing while no slotLoader is set.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

class ApsRewardedLoader(
    val slot: String
) : () -> Unit {

    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSRewardedSlot(slot)
    }
}
