/* Stand-in for the FairBid SDK's privacy settings: whether the advertising id may be used. */
package com.fyber.offerwall

interface PrivacySettings {
    fun isAdvertisingIdDisabled(): Boolean
}
