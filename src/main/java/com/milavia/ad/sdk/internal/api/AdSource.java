/*
 * Contract for one ad source. Callers start a load with loadAd2, check isLoaded, then show into a
 * ViewGroup or take an AdLoader2 from getAd. getPrice2 and onPriceUpdate carry price bidding, and
 * added listeners receive load and show events.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.torvifen.LoadCallback;

public interface AdSource {
    AdLoader2 getAd(Context ctx, String placement);

    double getPrice2();

    void onPriceUpdate(String bidWinner, double actualPrice, double actualBid, int action);

    boolean showAd(Activity activity, ViewGroup viewGroup, String placement, Record recorder);

    boolean loadAd2(Context ctx, AdRequest2 request, Record params);

    void addListener(LoadCallback l);

    void destroy();

    AdContext getAdType();

    RemoteConfig.ConfigEntry getPid();

    boolean isLoaded();
}
