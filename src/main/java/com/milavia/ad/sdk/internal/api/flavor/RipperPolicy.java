/*
 * Controls how a RipInfo is treated: whether handling is on, whether it is silent, whether it
 * applies, and open and close hooks.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

/**
 * 控制期望行为
 */
public interface RipperPolicy {
    boolean isEnabled();
    boolean isSilent();
    boolean shouldHandle(@NonNull RipInfo ripInfo);
    void onOpen(@NonNull RipInfo ripInfo);
    void onClose(@NonNull RipInfo ripInfo);
}
