/* Stand-in for the AppLovin MAX SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
