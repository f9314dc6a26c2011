package com.milavia.ad.sdk;

/**
 * Callback for ad revenue tracking.
 */
public interface RevenueCallback {

    void onRevenue(String adUnitId, double revenue);
}
