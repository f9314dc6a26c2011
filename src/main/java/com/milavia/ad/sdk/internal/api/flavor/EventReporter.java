/*
 * Declares one entry point per ad event (load, show, click, reward). Each takes the callback to
 * notify, the position and provider names, and a map of extra string values. DefaultReporter
 * forwards events to basic AdCallback methods, and ExtendedReporter adds EventSink delivery on top
 * of that.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.util.Map;

/**
 * 将广告相关的事件都汇集在一起，方便集中处理
 */
public interface EventReporter {
    boolean isEnabled();

    void reportLoad(@NonNull AdCallback callback, @NonNull String positionId, boolean isCache,
                    @NonNull String providerName, int loadAdType, @NonNull String loadState,
                    @NonNull Map<String, String> extra);

    void reportShow(@NonNull AdCallback callback, @NonNull String positionId,
                    @NonNull String showScene, @NonNull String providerName,
                    @NonNull Map<String, String> extra);

    void reportClick(@NonNull AdCallback callback, @NonNull String positionId,
                     @NonNull String showScene, @NonNull String providerName, @NonNull Map<String, String> extra);

    /**
     * ripInfo is the only argument allowed to be null.
     */
    void reportReward(@NonNull AdCallback callback, @NonNull String positionId,
                      @NonNull String showScene, @NonNull String providerName, @Nullable RipInfo ripInfo,
                      @NonNull Map<String, String> extra);
}
