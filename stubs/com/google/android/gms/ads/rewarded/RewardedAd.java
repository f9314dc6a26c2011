/* Stand-in for Google Mobile Ads' rewarded ad: a loaded rewarded ad shows itself and reports to
 * its full-screen callback and reward listener. Nothing is loaded from a server here, so no
 * instance of it is ever made. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
