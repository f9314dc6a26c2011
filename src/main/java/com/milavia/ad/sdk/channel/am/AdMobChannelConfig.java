/*
 * Config for the AdMob channel with a mutable listener for error, click, revenue and shown
 * callbacks; the listener stays null until assigned.
 */
package com.milavia.ad.sdk.channel.am;

import com.milavia.ad.sdk.AdConfig3;

public class AdMobChannelConfig extends AdConfig3 {
    public AdMobListener listener;

    public interface AdMobListener {
        void onAdError(String str, String str2, String str3);
        void onAdClicked(String str, String str2);
        void onAdRevenue(String str, String str2, double d, String str3);
        void onAdShown(String str, String str2);
    }
}
