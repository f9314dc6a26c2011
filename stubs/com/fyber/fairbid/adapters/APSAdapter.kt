/* Stand-in for the FairBid SDK's APS adapter entry point: holds the slot loader that the app hands in
 * to load APS interstitial and rewarded slots; with none set, slot loads do nothing. */
package com.fyber.fairbid.adapters

object APSAdapter {
    interface SlotLoader {
        fun loadAPSInterstitialSlot(slot: String)

        fun loadAPSRewardedSlot(slot: String)
    }

    @JvmStatic
    var slotLoader: SlotLoader? = null
}
