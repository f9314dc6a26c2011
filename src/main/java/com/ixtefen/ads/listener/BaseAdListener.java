/*
 * Adapts AdSdk.InitCallback to a smaller set of abstract callbacks. An init failure is passed to
 * onFailure, while start, progress, completion and skip default to no-ops that subclasses may
 * override.
 */
package com.ixtefen.ads.listener;

import com.milavia.ad.sdk.AdSdk;

import java.util.HashMap;

/**
 * 广告监听基类
 * 提供各回调的默认空实现，展示、失败和事件回调由子类实现
 */
public abstract class BaseAdListener implements AdSdk.InitCallback {

    @Override
    public void onInitStarted() {
    }

    @Override
    public void onInitFailed(String message) {
        onFailure(message);
    }


    public void onProgress(double progress) {

    }

    @Override
    public void onComplete() {

    }


    public abstract void onImpression(String adName);

    public abstract void onFailure(String message);

    public void onSkip() {
    }

    public abstract void onEvent(String adName, HashMap<String, Object> map);
}
