/*
 * Specializes AdAdapterListener for ApsInterstitialAdapter and adds no behavior of its own.
 */
package com.fyber.offerwall

internal class CachedInterstitialAdapter(interstitialAdapter: ApsInterstitialAdapter) :
    AdAdapterListener<ApsInterstitialAdapter>(interstitialAdapter) {
}
