/* Stand-in for the Chartboost SDK's interstitial ad: no ad server is reached, so cache() reports
 * "no ad found" and show() reports "no cached ad" to the callback, for the location asked. */
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

public class Interstitial implements Ad {
    private final String location;
    private final InterstitialCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Interstitial(String location, InterstitialCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void cache() {
        main.post(() -> callback.onAdLoaded(new CacheEvent(this),
                new CacheError(CacheError.Code.NO_AD_FOUND, new Exception("No ad for location " + location))));
    }

    @Override
    public void show() {
        main.post(() -> callback.onAdShown(new ShowEvent(this),
                new ShowError(ShowError.Code.NO_CACHED_AD, new Exception("No cached ad for location " + location))));
    }

    @Override
    public boolean isCached() {
        return false;
    }
}
