/*
 * Declares a MyTargetView listener that takes a cached banner and a fetch-result future as plain
 * constructor parameters, not stored properties.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

class MyTargetBannerAdListener(bannerAd: MyTargetCachedBannerAd,
                               fetchResult: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener
{
}
