/*
 * Declares an Ogury banner listener built from a fetch future and a cached ad; neither constructor
 * parameter is kept as a property.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryBannerAdListener

class OguryCachedBannerListener(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    oguryCachedBannerAd: OguryCachedInterstitialAd
) : OguryBannerAdListener
