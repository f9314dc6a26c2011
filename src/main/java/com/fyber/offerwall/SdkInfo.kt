/*
 * Holds the app version passed in, plus a fixed FairBid SDK version string.
 */
package com.fyber.offerwall

class SdkInfo(val appVersion: String) {
    val fairBidSdkVersion: String = "3.43.0"
}
