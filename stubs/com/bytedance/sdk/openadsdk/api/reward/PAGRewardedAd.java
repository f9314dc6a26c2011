/* Stand-in for the Pangle (PAG) ads SDK: a rewarded ad, whose load answers no fill. */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public class PAGRewardedAd implements PangleAd {
    PAGRewardedAdInteractionListener listener;

    /** Nothing is fetched: the listener always gets the no-fill error. */
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        listener.onError(PAGNoFill.code(), PAGNoFill.message());
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}
