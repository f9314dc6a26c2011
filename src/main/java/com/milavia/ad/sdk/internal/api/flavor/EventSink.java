/*
 * Adapts AdCallback for receivers that want the richer events. The four basic AdCallback methods
 * are final and empty, so a subclass receives events only through onLoad, onShow, onClick and
 * onReward. ExtendedReporter calls these with values taken from the extra map.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdCallback;

/**
 * 事件接受处理
 */
public abstract class EventSink implements AdCallback {

    public abstract void onLoad(@NonNull String positionId, @NonNull String providerName,
                                @NonNull String loadScene, @NonNull String cpm, @NonNull String eventId);

    public abstract void onShow(@NonNull String positionId, @NonNull String providerName,
                                @NonNull String showScene, @NonNull String cid);

    /**
     * clickValue is parsed from the extra map and is 0 when the value is missing or not a number.
     * cpm and eventId are empty strings when missing.
     */
    public abstract void onClick(@NonNull String positionId, @NonNull String providerName,
                                 @NonNull String clickScene, double clickValue, @NonNull String cpm, @NonNull String eventId);

    public abstract void onReward(@NonNull String positionId, @NonNull String providerName,
                                  @NonNull String showScene, double showValue, @NonNull String cpm,
                                  @NonNull String eventId);

    // 基础回调在此为空实现
    @Override
    public final void onAdShown(@NonNull String closeSource, @NonNull String source,
                                @NonNull String adType) {
    }

    @Override
    public final void onAdClicked(@NonNull String closeSource, @NonNull String source,
                                  @NonNull String adType) {
    }

    @Override
    public final void onAdClosed(@NonNull String closeSource) {
    }

    @Override
    public final void onAdRewarded(@NonNull String closeSource, @NonNull String source,
                                   @NonNull String adType) {
    }
}
