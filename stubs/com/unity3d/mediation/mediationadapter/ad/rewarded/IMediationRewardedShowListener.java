// Stand-in for Unity Mediation's IMediationRewardedShowListener: an adapter's rewarded-show callbacks.
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public interface IMediationRewardedShowListener {
    void onClosed();

    void onFailed(AdapterShowError adapterShowError, String message);

    void onImpression();

    void onUserRewarded(IMediationReward mediationReward);

    void onShown();

    void onClicked();
}
