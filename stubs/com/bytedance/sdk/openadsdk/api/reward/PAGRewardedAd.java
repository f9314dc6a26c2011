/* Stand-in for the Pangle (PAG) ads SDK: a loaded rewarded ad (the SDK stand-in loads none). */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGRewardedAd implements PangleAd {
    PAGRewardedAdInteractionListener listener;

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}
