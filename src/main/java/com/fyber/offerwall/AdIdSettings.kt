/*
 * Holds advertising-ID and mute settings behind the privacy interface, and forwards mute changes
 * to the mute controller from the service locator, but only while the FairBid SDK is started or
 * starting.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.FairBidState
import com.fyber.fairbid.internal.ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AdIdSettings(val fairBidState: FairBidState) : PrivacySettings {

    val startedFlag = AtomicBoolean(true)
    var advertisingIdValue: String? = null
    var advertisingIdEnabled: Boolean = true
    /**
     * Backed by MutedProperty, so every assignment runs afterChange, even one that sets the same
     * value again.
     */
    var muted: Boolean by MutedProperty(false, this)

    var cachedAdvertisingId: String = ""

    /**
     * Reports disabled as the inverse of advertisingIdEnabled, so it returns false by default.
     */
    override fun isAdvertisingIdDisabled(): Boolean = !advertisingIdEnabled


    class MutedProperty(
        initialValue: Boolean,
        val adIdSettings: AdIdSettings
    ) : ObservableProperty<Boolean>(initialValue) {
        // Propagates the new value to FairBid when its SDK is started or starting.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (adIdSettings.fairBidState.isFairBidSdkStartedOrStarting()) {
                ServiceLocator.instance.getMuteController().setMuted(newValue)
            }
        }
    }
}
