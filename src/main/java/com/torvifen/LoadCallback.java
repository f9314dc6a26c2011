/*
 * Receives the events of one ad's life: load, display, click, reward, status change, readiness and
 * errors, with RipInfo metadata and string extras where given.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.util.Map;

public interface LoadCallback {

    void onAdLoaded(RipInfo meta, Map<String, String> ext);

    void onAdShown(RipInfo meta, Map<String, String> ext);

    void onClick();

    void onReward(Map<String, String> ext);

    void onStatusChanged(boolean inited, int eccpm, Map<String, String> ext);

    void onError(int code, String message);

    void onReady();

    void onLoadError(int code, String message);
}
