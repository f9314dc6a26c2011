/* Stand-in for the FairBid SDK's settings lookup: the settings block of an ad type in the SDK
 * configuration. */
package com.fyber.fairbid.internal

import com.fyber.offerwall.ChainedValueStore
import com.fyber.offerwall.SdkConfiguration

fun getAdTypeConfiguration(adType: Constants.AdType, sdkConfiguration: SdkConfiguration): ChainedValueStore =
    when (adType) {
        Constants.AdType.INTERSTITIAL -> sdkConfiguration.interstitialSettings()
        Constants.AdType.REWARDED -> sdkConfiguration.rewardedSettings()
        Constants.AdType.BANNER -> sdkConfiguration.bannerSettings()
        Constants.AdType.UNKNOWN -> throw IllegalArgumentException("No settings for ad type $adType")
    }
