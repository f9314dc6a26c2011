/*
 * Rewarded-ad listener that passes its fetch future and cached ad to the shared Ogury
 * fetch-listener base and also implements the opt-in video listener interface.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryOptinVideoAdListener

internal class OguryRewardedAdListener(fetchResult: SettableFuture<DisplayableFetchResult>,
                                       cachedRewardedAd: OguryCachedRewardedAd)
        : OguryFetchListener<OguryCachedRewardedAd>(fetchResult, cachedRewardedAd), OguryOptinVideoAdListener
