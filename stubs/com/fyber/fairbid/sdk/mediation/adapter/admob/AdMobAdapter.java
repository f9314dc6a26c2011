/* Stand-in for the FairBid SDK's AdMob adapter: the network adapter of Google Mobile Ads. The
 * Google Mobile Ads stand-in loads nothing, so every fetch ends in no fill and nothing is ready
 * to show. */
package com.fyber.fairbid.sdk.mediation.adapter.admob;

import android.content.Context;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.ExpiringFetchHolder;

import java.util.EnumSet;

public class AdMobAdapter extends NetworkAdapter {
    public AdMobAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "AdMob";
    }

    @Override
    public String getMarketingName() {
        return "AdMob";
    }

    /** The Google Mobile Ads stand-in carries no SDK version. */
    @Override
    public String getMarketingVersion() {
        return null;
    }

    @Override
    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    }

    /** The fetch is settled at once with the network's answer: no fill. */
    @Override
    public ExpiringFetchHolder fetch(FetchOptions fetchOptions) {
        long now = System.currentTimeMillis();
        ExpiringFetchHolder holder = new ExpiringFetchHolder(now);
        holder.getFetchResultFuture().set(new FetchResult(now, FetchFailure.NO_FILL));
        return holder;
    }

    @Override
    public AdDisplay show(Constants.AdType adType, String instanceId, Object placementShow) {
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY);
        return adDisplay;
    }

    @Override
    public boolean isReady(Constants.AdType adType, String instanceId) {
        return false;
    }
}
