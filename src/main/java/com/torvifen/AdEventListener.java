package com.torvifen;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

/**
 * Observers of this interface will be informed of events that happen during an ad's lifecycle.
 */
public interface AdEventListener {
    /**
     * This ad source starts.
     *
     * @param ad This ad source's config entry.
     */
    void onStart(RemoteConfig.ConfigEntry ad);

    /**
     * This ad source is loaded successfully.
     *
     * @param ad This ad source's config entry.
     */
    void onLoaded(RemoteConfig.ConfigEntry ad);

    /**
     * This ad source load failed.
     *
     * @param ad          This ad source's config entry.
     * @param failStage   the stage at which loading failed.
     * @param failedClass description of the failure.
     */
    void onLoadFailed(RemoteConfig.ConfigEntry ad, int failStage, String failedClass);

    /**
     * This ad source begins to show.
     *
     * @param ad This ad source's config entry.
     */
    void onShown(RemoteConfig.ConfigEntry ad);

    /**
     * This ad source is clicked.
     *
     * @param ad This ad source's config entry.
     */
    void onClicked(RemoteConfig.ConfigEntry ad);

    /**
     * This ad source began to show but failed.
     *
     * @param ad          This ad source's config entry.
     * @param failStage   the stage at which showing failed.
     * @param failedClass description of the failure.
     */
    void onShowFailed(RemoteConfig.ConfigEntry ad, int failStage,
                      String failedClass);

    /**
     * This ad source gets its reward.
     *
     * @param ad     This ad source's config entry.
     * @param verify whether this reward was verified.
     * @param index  index of this callback.
     */
    void onResult(RemoteConfig.ConfigEntry ad, boolean verify, int index);

    /**
     * This ad source is closed.
     *
     * @param ad This ad source's config entry.
     */
    void onClosed(RemoteConfig.ConfigEntry ad);
}
