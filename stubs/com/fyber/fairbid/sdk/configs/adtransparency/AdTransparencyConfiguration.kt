/* Stand-in for the FairBid SDK's ad transparency configuration: the settings that govern ad
 * transparency reports; DEFAULT is the one in force before any configuration arrives. */
package com.fyber.fairbid.sdk.configs.adtransparency

class AdTransparencyConfiguration {
    companion object {
        @JvmField
        val DEFAULT = AdTransparencyConfiguration()
    }
}
