/*
 * Specializes AdAdapterListener for TouchTracker and adds no behavior of its own.
 */
package com.fyber.offerwall

class CachedInterstitialAdapter(interstitialAdapter: TouchTracker) :
    AdAdapterListener<TouchTracker>(interstitialAdapter) {
}
