/*
 * Declares a myTarget interstitial listener built from a cached myTarget ad and the future that
 * receives that ad's fetch result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

internal class MyTargetInterstitialListener(interstitialAd: MyTargetCachedInterstitialAd, fetchResult: SettableFuture<DisplayableFetchResult>) : InterstitialAd.InterstitialAdListener
