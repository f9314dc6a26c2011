/*
 * Holds interstitial, rewarded and banner listeners in atomic slots, with a current and a pending
 * slot for each ad type. All six start null and can be read or swapped from any thread; nothing
 * here moves a listener from pending to current.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerRegistry {

    public final AtomicReference<InterstitialListener> interstitialListener = new AtomicReference<>();
    public final AtomicReference<RewardedListener> rewardedListener = new AtomicReference<>();
    public final AtomicReference<BannerListener> bannerListener = new AtomicReference<>();

    public final AtomicReference<InterstitialListener> pendingInterstitialListener = new AtomicReference<>();
    public final AtomicReference<RewardedListener> pendingRewardedListener = new AtomicReference<>();
    public final AtomicReference<BannerListener> pendingBannerListener = new AtomicReference<>();
}
