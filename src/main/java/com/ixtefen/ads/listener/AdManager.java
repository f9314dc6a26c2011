/*
 * Keeps one AdItem per ad unit from the load callbacks of several ad channels, picks the
 * highest-priced record, finds a record of a given type, and removes records on request. Within
 * this class, onAdLoaded is the only method that adds records. selectBestRecord,
 * findPlayableRecord and removeEligibleRecords each loop over a copy of adRecords. Registered
 * AdTimingListener objects get every load event through logTiming. Listeners leave the set by
 * calling removeListener. The lookup and remove methods return early on an empty key or type,
 * before the map is touched.
 */
package com.ixtefen.ads.listener;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.ads.AdLoadManager;
import com.ixtefen.ads.bean.AdItem;

import ad.report.bridge.AdEventReporter;
import adstd.AdOverlayManager;
import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.SystemUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 广告管理器类
 * <p>
 * 该类实现了多个广告平台事件监听器接口，负责广告记录的存储、筛选和统计，
 * 并把加载事件转发给已注册的计时监听器
 */
public class AdManager implements com.milavia.ad.sdk.channel.max.MaxAdOptions.MaxAdListener2, com.milavia.ad.sdk.channel.is.IronSourceChannelConfig.ChannelEventListener,
        com.milavia.ad.sdk.channel.ChannelAdConfig.ChannelListener, com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig.FairBidListener2 {
    /**
     * 单例实例
     */
    public static AdManager instance;

    /**
     * 广告监听器集合，用于通知外部组件广告相关事件
     * 使用HashSet存储，避免重复注册
     */
    public final Set<AdTimingListener> listeners = new HashSet<>();
    
    /**
     * 广告记录存储Map，以广告单元为key，AdItem为value
     */
    public final HashMap<String, AdItem> adRecords = new HashMap<>();

    /**
     * 获取AdManager单例实例
     * 使用双重检查锁定实现线程安全的单例模式
     * 
     * @return AdManager实例
     */
    public static AdManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 从所有广告记录中选择最优的广告记录
     * 选择标准：1. 价格最高  2. 价格相同时按广告ID决定是否替换
     * 
     * @param isReward 为true时累计展示计数并上报选择结果
     * @return 返回最优的广告记录，如无则返回null
     */
    public final AdItem selectBestRecord(boolean isReward) {
        // 创建广告记录的副本，避免遍历过程中原记录被修改
        HashMap<String, AdItem> adRecordsCopy = new HashMap<>(adRecords);
        // firstTypeCount and secondTypeCount tally records whose upper-cased ad ID contains one of
        // two strings from StringDecryptor; they are used only in the report built when isReward
        // is true.
        int firstTypeCount = 0;
        AdItem result = null;
        int secondTypeCount = 0;
        for (String key : adRecordsCopy.keySet()) {
            // 检查广告记录是否存在
            AdItem currentRecord = adRecordsCopy.get(key);
            if (currentRecord == null) {
                continue;
            }
            // An ID that passes the first check is not tested against the second, so each record
            // adds to at most one count.
            if (!StringUtils.isEmpty(currentRecord.getAdId())) {
                if (currentRecord.getAdId().toUpperCase().contains(StringDecryptor.decrypt("", ""))) {
                    firstTypeCount++;
                } else if (currentRecord.getAdId().toUpperCase().contains(StringDecryptor.decrypt("", ""))) {
                    secondTypeCount++;
                }
            }
            // result is null only for the first non-null record, which is taken without any
            // comparison.
            if (result != null) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                currentRecord.toString();
                StringDecryptor.decrypt("", "");
                result.toString();

                // 价格更低的记录不替换当前选定记录
                if (!(currentRecord.getPrice() >= result.getPrice())) {
                    if (isReward) {
                        currentRecord.incrementShowCount();
                    }
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    currentRecord.toString();
                    continue;
                }
                // On equal prices the current pick is kept only when the candidate's lower-cased
                // ID lacks the decrypted string and the pick's ID contains it. In every other tie
                // the later record wins, and HashMap iteration order is unspecified. Example: both
                // are priced 2.0, the candidate lacks the string and the pick has it, so the pick
                // stays.
                if (currentRecord.getPrice() == result.getPrice()) {
                    // 价格相同时，按两者的广告ID决定是否保留当前选定记录
                    if ((SystemUtils.isEmpty(currentRecord.getAdId()) || !currentRecord.getAdId().toLowerCase()
                            .contains(StringDecryptor.decrypt("", "")))
                            && !SystemUtils.isEmpty(result.getAdId()) && result.getAdId().toLowerCase()
                            .contains(StringDecryptor.decrypt("", ""))) {
                        continue;
                    }
                } else if (isReward) {
                    // 被替换的记录累计计数
                    result.incrementShowCount();
                }
            }
            result = currentRecord;
        }

        if (result != null) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            result.toString();
        }
        // The report goes out only when isReward is true and some record was chosen. It carries
        // the winner's ID, URL and price, the number of records scanned and the two type counts.
        if (isReward && result != null) {
            HashMap<String, Object> adInfo0 = new HashMap<>(5);
            adInfo0.put(StringDecryptor.decrypt("", ""), result.getAdId());
            adInfo0.put(StringDecryptor.decrypt("", ""), result.getAdUrl());
            adInfo0.put(StringDecryptor.decrypt("", ""), adRecordsCopy.size());
            adInfo0.put(StringDecryptor.decrypt("", ""), secondTypeCount);
            adInfo0.put(StringDecryptor.decrypt("", ""), firstTypeCount);
            adInfo0.put(StringDecryptor.decrypt("", ""), result.getPrice());
            AdEventReporter.getInstance()
                    .reportEvent(StringDecryptor.decrypt("", ""), adInfo0);
        }
        return result;
    }

    /**
     * 广告展示回调，交给覆盖层管理器处理
     */
    @Override
    public void onAdShown(String method, String adId, String placement) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        // Only the ad ID and placement reach the overlay check; method is not passed on.
        AdOverlayManager.getInstance().checkAndShowOverlay(adId, placement);
    }

    @Override
    public void onAdRevenue(String method, String adUnit, double price, String placement) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    @Override
    public void onAdError(String channelName, String method, String error) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
    }

    /**
     * 广告加载成功回调
     * 符合条件的广告加入记录集合，并通知所有注册的监听器
     */
    @Override
    public void onAdLoaded(String network, String adUnit, String creativeId, double price, String method, String placement) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        // A load is stored only when the lower-cased creative ID contains neither of two decrypted
        // strings; creativeId must be non-null or toLowerCase throws. A later load for the same
        // adUnit replaces the earlier AdItem, and every stored load raises AdLoadManager's loaded
        // count.
        if (!creativeId.toLowerCase().contains(StringDecryptor.decrypt("", ""))
                && !creativeId.toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
            adRecords.put(adUnit, new AdItem(price, creativeId, placement, network, adUnit));
            AdLoadManager.getInstance().updateAdLoadedCount();
        }
        // 通知所有注册的监听器（创建副本避免并发修改问题）
        if (listeners.size() > 0) {
            Set<AdTimingListener> listenersCopy = new HashSet<>(listeners);
            // Listeners hear about every load, whether or not it was stored above.
            for (AdTimingListener listener : listenersCopy) {
                listener.logTiming(network, adUnit, creativeId, price, method, placement);
            }
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdClosed(String placement) {
        AdEventReporter.getInstance().onAdClosed(placement);
    }

    /**
     * 积分墙奖励回调，奖励内容原样上报
     */
    @Override
    public void onReward(String reward) {
        AdEventReporter.getInstance().reportData(reward);
    }

    /**
     * 添加广告监听器
     * 
     * @param listener 要添加的广告计时监听器
     */
    public void addListener(AdTimingListener listener) {
        // Because the set ignores duplicates, one removeListener call undoes any number of adds of
        // the same listener.
        listeners.add(listener);
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        listeners.size();
    }

    /**
     * 查找指定类型且展示计数不少于6的广告记录
     * 
     * @param str 广告类型标识
     * @return 符合条件的广告记录，如无则返回null
     */
    public final AdItem findPlayableRecord(String str) {
        HashMap<String, AdItem> adRecordsCopy = new HashMap<>(adRecords);
        for (String key : adRecordsCopy.keySet()) {
            AdItem record = adRecordsCopy.get(key);
            // Returns the first match in HashMap iteration order, so with several matches the
            // record returned is not fixed. Within this class, show counts rise only in
            // selectBestRecord with isReward true. Example: a record passed over in six rewarded
            // selections reaches the threshold of 6.
            if (record != null && !SystemUtils.isEmpty(record.getAdType()) &&
                    str.equals(record.getAdType()) && record.getShowCount() >= 6) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                record.toString();
                return record;
            }
        }
        return null;
    }

    /**
     * 根据广告单元获取广告记录
     * 
     * @param adId 记录的key
     * @return 对应的广告记录，如key为空则返回null
     */
    public AdItem getRecord(String adId) {
        // The key is the ad unit under which onAdLoaded stored the record.
        if (SystemUtils.isEmpty(adId)) {
            return null;
        }
        return adRecords.get(adId);
    }

    /**
     * 获取当前最优的广告记录
     * 
     * @param isReward 为true时累计展示计数并上报选择结果
     * @return 最优的广告记录，如无则返回null
     */
    public AdItem getBestRecord(boolean isReward) {
        return selectBestRecord(isReward);
    }

    /**
     * 获取当前广告记录总数
     * 
     * @return 已记录的广告数量
     */
    public int getRecordCount() {
        return adRecords.size();
    }

    /**
     * 获取可播放的广告记录
     * 
     * @param requestType 广告类型标识
     * @return 可播放的广告记录，如无则返回null
     */
    @Nullable
    public AdItem getPlayableRecord(String requestType) {
        // This check keeps an empty or null type from reaching findPlayableRecord, where
        // str.equals would throw on null.
        if (SystemUtils.isEmpty(requestType)) {
            return null;
        }
        return findPlayableRecord(requestType);
    }

    /**
     * 判断广告记录的广告ID是否包含特定标识
     *
     * @param record 要检查的广告记录
     * @return 是否包含该标识
     */
    public boolean isEligible(AdItem record) {
        if (record == null) {
            return false;
        }
        // Lower-casing with Locale.ROOT keeps the match independent of the device locale; a null
        // record or an empty ID gives false.
        return !SystemUtils.isEmpty(record.getAdId()) && record.getAdId().toLowerCase(Locale.ROOT).contains(StringDecryptor.decrypt("", ""));
    }

    /**
     * 删除指定类型中符合isEligible的广告记录
     * 
     * @param adType 广告类型标识
     */
    public final void removeEligibleRecords(@Nullable String adType) {
        if (SystemUtils.isEmpty(adType)) {
            return;
        }
        // Looping over a copy lets adRecords.remove run inside the loop without a
        // ConcurrentModificationException.
        HashMap<String, AdItem> adRecordsCopy = new HashMap<>(adRecords);
        for (String key : adRecordsCopy.keySet()) {
            AdItem record = adRecordsCopy.get(key);
            if (record != null && !SystemUtils.isEmpty(record.getAdType()) && adType.equals(record.getAdType()) && isEligible(record)) {
                adRecords.remove(key);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                adRecords.size();
            }
        }
    }

    public void removeListener(AdTimingListener listener) {
        listeners.remove(listener);
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        listeners.size();
    }

    /**
     * Removing a key that is absent leaves the map unchanged.
     */
    public void removeRecord(@Nullable String adId) {
        if (SystemUtils.isEmpty(adId)) {
            return;
        }
        adRecords.remove(adId);
    }

    public void removeMisc(@Nullable String adType) {
        // Only records of this type whose ID passes isEligible are removed; the others stay.
        removeEligibleRecords(adType);
    }

    @Override
    public void onAdError(String adType, String adId, String adName, String adGroup, com.milavia.ad.sdk.internal.api.ripper.RipInfo errorInfo) {
        // Forwards adType, adId and adGroup to the three-argument onAdError; adName and errorInfo
        // are dropped.
        onAdError(adType, adId, adGroup);
    }
}
