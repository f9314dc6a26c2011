/*
 * The shared form of an ad source kept by AdCache: one instance per config entry, handed to every
 * loader whose slot names that entry; each call goes to the wrapped source.
 */
package com.torvifen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public final class CachedAdSource implements AdSource {

    public final AdSource source;

    public CachedAdSource(AdSource source) {
        this.source = source;
    }

    @Override
    public AdLoader2 getAd(Context ctx, String placement) {
        return source.getAd(ctx, placement);
    }

    @Override
    public double getPrice2() {
        return source.getPrice2();
    }

    @Override
    public void onPriceUpdate(String bidWinner, double actualPrice, double actualBid, int action) {
        source.onPriceUpdate(bidWinner, actualPrice, actualBid, action);
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewGroup, String placement, Record recorder) {
        return source.showAd(activity, viewGroup, placement, recorder);
    }

    @Override
    public boolean loadAd2(Context ctx, AdRequest2 request, Record params) {
        return source.loadAd2(ctx, request, params);
    }

    @Override
    public void addListener(LoadCallback l) {
        source.addListener(l);
    }

    @Override
    public void destroy() {
        source.destroy();
    }

    @Override
    public AdContext getAdType() {
        return source.getAdType();
    }

    @Override
    public RemoteConfig.ConfigEntry getPid() {
        return source.getPid();
    }

    @Override
    public boolean isLoaded() {
        return source.isLoaded();
    }
}
