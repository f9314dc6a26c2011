/*
 * Ties an Ogury interstitial fetch to its cached ad through the shared fetch-listener base, and
 * also acts as Ogury's interstitial listener.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryInterstitialAdListener

internal class OguryInterstitialCachedAd(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    cachedInterstitialAd: OguryCachedInterstitialAd2
) : OguryFetchListener<OguryCachedInterstitialAd2>(fetchResult, cachedInterstitialAd), OguryInterstitialAdListener
