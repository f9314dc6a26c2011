/*
 * Records wall-clock timestamps as ad callbacks arrive and reports elapsed times as JSON through
 * AdEventReporter. startTime is set on the first onReward and readyTime on the first onShow, while
 * shownTime is set on every onClick. reportTiming subtracts startTime from the other two. An
 * instance unregisters itself from AdManager on onAdFailed, onError and onClick, so after that it
 * no longer receives logTiming calls.
 */
package com.ixtefen.ads.listener;

import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.internal.api.flavor.EventSink;

import ad.report.bridge.AdEventReporter;

import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

/**
 * 广告计时监听器类
 * 记录广告各回调发生的时间戳，并上报相关耗时数据
 */
public class AdTimingListener extends EventSink implements AdReadyCallback {
    /** 首次回调onReward的时间戳（毫秒） */
    public long startTime = 0L;
    /** 首次回调onShow的时间戳（毫秒） */
    public long readyTime = 0L;
    /** 最近一次回调onClick的时间戳（毫秒） */
    public long shownTime = 0L;

    /**
     * 首次调用时记录开始时间
     */
    @Override
    public void onReward(String adType, String networkName, String adUnit, double price, String creativeId, String placement) {
        // Zero means not yet set, so later onReward calls keep the first timestamp.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    /**
     * 失败时从广告管理器移除本监听器
     */
    @Override
    public void onAdFailed(String errorMessage) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        AdManager.getInstance().removeListener(this);
    }

    @Override
    public void onAdReady(String slotId) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    /**
     * 首次调用时记录就绪时间
     */
    @Override
    public void onShow(String adType, String networkName, String adUnit, String creativeId) {
        if (readyTime == 0L) {
            readyTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录展示时间并从广告管理器移除本监听器
     */
    @Override
    public void onClick(String adType, String networkName, String adUnit, double price, String creativeId, String placement) {
        // Unlike the other two timestamps, this one is overwritten on each click.
        shownTime = System.currentTimeMillis();
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");

        AdManager.getInstance().removeListener(this);
    }

    /**
     * 上报广告时间数据
     * 将开始到展示的耗时，以及开始到就绪的耗时（如已就绪）格式化为JSON并上报
     */
    public void reportTiming() {
        try {
            JSONObject reportData = new JSONObject();
            reportData.put(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            // Example: startTime 1000 and shownTime 4500 give 3500 ms. If startTime is still 0,
            // the raw shownTime value is sent.
            reportData.put(StringDecryptor.decrypt("", ""), shownTime - startTime);
            // The ready duration is added only after onShow has set readyTime.
            if (readyTime > 0L) {
                reportData.put(StringDecryptor.decrypt("", ""), readyTime - startTime);
            }
            AdEventReporter.getInstance().reportData(reportData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logTiming(String network, String adUnit, String creativeId, double price, String method, String placement) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    @Override
    public void onError(String message) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        AdManager.getInstance().removeListener(this);
    }

    @Override
    public void onLoad(String adType, String networkName, String creativeId, String qaInfo, String dspPrice) {
    }
}
