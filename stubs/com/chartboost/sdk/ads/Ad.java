/* Stand-in for the Chartboost SDK's ad: a location that can be cached and shown. */
package com.chartboost.sdk.ads;

public interface Ad {
    String getLocation();

    void cache();

    void show();

    boolean isCached();
}
