package com.milavia.ad.sdk.internal.api.flavor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.AdContext;

/**
 * 不同发布渠道的实现
 */
public interface Flavor {
    /***
     * 获取广告过滤规则
     */
    @Nullable
    RipperPolicy resolvePolicy(@NonNull String positionId, @NonNull AdContext adContext);

    /**
     * 初始化
     */
    void init(@NonNull Context context);

    /**
     * 是否已经配置
     */
    boolean isConfigured(@NonNull String positionId, @NonNull String networkName,
                         @NonNull String adType);
}
