/*
 * A lambda value that releases an ApsInterstitialAd by calling its destroy().
 */
package com.fyber.offerwall

val AdapterDisposer = { adapter: ApsInterstitialAd ->
    adapter.destroy()
}
