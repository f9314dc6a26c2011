/* Stand-in for Google Mobile Ads' reward: its type and amount. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
