/*
 * Implements EventReporter by passing each event to one of the callback's basic AdCallback
 * methods, and reports itself as not enabled. For an EventSink callback these calls land on final
 * empty methods and have no effect.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.util.Map;

/**
 * 广告事件上报的默认实现，将事件转发给回调。
 */
public class DefaultReporter implements EventReporter {


    @Override
    public void reportLoad(@NonNull AdCallback callback, @NonNull String positionId, boolean isCache,
                           @NonNull String providerName, int loadAdType, @NonNull String loadState,
                           @NonNull Map<String, String> extra) {
        // The load state becomes the third argument of onAdRewarded.
        callback.onAdRewarded(positionId, providerName, loadState);
    }

    @Override
    public void reportShow(@NonNull AdCallback callback, @NonNull String positionId,
                           @NonNull String showScene, @NonNull String providerName,
                           @NonNull Map<String, String> extra) {
        callback.onAdClicked(positionId, showScene, providerName);
    }

    @Override
    public void reportClick(@NonNull AdCallback callback, @NonNull String positionId,
                            @NonNull String showScene, @NonNull String providerName, @NonNull Map<String, String> extra) {
        callback.onAdClosed(positionId);
    }

    @Override
    public void reportReward(@NonNull AdCallback callback, @NonNull String positionId,
                             @NonNull String showScene, @NonNull String providerName, @Nullable RipInfo ripInfo, @NonNull Map<String, String> extra) {
        callback.onAdShown(positionId, showScene, providerName);
    }

    @Override
    public boolean isEnabled() {
        // Fixed at false. ExtendedReporter overrides this and also returns false.
        return false;
    }
}
