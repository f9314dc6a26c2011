/*
 * Mediates ad loading for one slot across the configured groups. Units whose adConfig is muted act
 * as bidding sources and all start loading together when a session begins, while the other units
 * load group by group in waterfall order. A LoadSession drives this on the main-thread handler:
 * message 100 moves on to the next group after that group's delay, and message 101 ends the wait
 * for bids. Each source's AdEventListener feeds load results and errors back into the session held
 * in cachedLoader. That session decides success or failure and sends first and second prices to
 * the bidders that lost. At show time findAd picks a loaded source, and activeRequest holds the
 * caller's callback so listener events can be reported against it.
 */
package com.torvifen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.flavor.RipperPolicy;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.SlotConfig.SlotAdUnit;
import com.torvifen.SlotConfig.SlotGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WaterfallMediator extends BaseAdLoader<WaterfallMediator.LoadSession> {

    public static final int ZERO;
    // 100: 加载下一分层；101: 竞价超时
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // msg.obj is the session that posted the message, and both cases ignore a message that has
        // no object.
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100: {
                    LoadSession s = (LoadSession) msg.obj;
                    if (s == null) return;
                    s.loadNext();
                    break;
                }
                case 101: {
                    LoadSession s = (LoadSession) msg.obj;
                    if (s == null) return;
                    // On timeout, forcing allLoaded to true makes evaluate treat the bidding as
                    // over even if some bidders never answered, so the session can end with
                    // whatever has loaded.
                    s.allLoaded = true;
                    s.evaluate();
                    break;
                }
            }
        }
    };
    public final Random random = new Random();
    public final SlotConfig config;

    /**
     * Holds only units whose getOrCreateAd returned a source, so lookups elsewhere can return null
     * and are always checked.
     */
    public final Map<RemoteConfig.ConfigEntry, AdSource> adsByKey;

    public final List<AdSource> allAds;

    /**
     * Filled in the same order as biddingConfigs, so index i of each list refers to the same unit.
     */
    public final List<AdSource> biddingAds;

    public final List<SlotConfig.SlotAdUnit> biddingConfigs;

    /**
     * True when at least one muted unit has a source; it switches both the loading path and the
     * show path to bidding mode.
     */
    public final boolean hasBidding;

    /**
     * Set by showAd, and cleared on show failure, preload and destroy; listener callbacks report
     * only while it is non-null.
     */
    public AdCallback activeRequest;

    public WaterfallMediator(SlotConfig config, AdCache AdCache) {
        this.config = config;
        Map<RemoteConfig.ConfigEntry, AdSource> adsByKey = new HashMap<>();

        List<AdSource> allAds = new ArrayList<>();

        List<AdSource> biddingAds = new ArrayList<>();
        List<SlotConfig.SlotAdUnit> biddingConfigs = new ArrayList<>();
        Map<Object, Object> eligibleAds = new HashMap<>();

        for (SlotConfig.SlotGroup group : config.groups) {
            for (SlotConfig.SlotAdUnit unit : group.units) {
                // A unit without a source is skipped entirely: it gets no listener and joins no
                // list or map.
                AdSource source = AdCache.getOrCreateAd(unit.adConfig);
                if (source == null) continue;

                if (unit.adConfig.muted) {
                    biddingAds.add(source);
                    biddingConfigs.add(unit);
                } else {
                    allAds.add(source);
                }
                // Each source gets a listener bound to its own unit, which is how later events
                // find their way back to the session.
                source.addListener(new AdEventListener(unit, source));
                adsByKey.put(unit.adConfig, source);
            }
        }

        this.adsByKey = Collections.unmodifiableMap(adsByKey);
        this.allAds = Collections.unmodifiableList(allAds);
        this.biddingAds = Collections.unmodifiableList(biddingAds);
        this.biddingConfigs = Collections.unmodifiableList(biddingConfigs);
        this.hasBidding = !biddingAds.isEmpty();
        if(!eligibleAds.isEmpty()){
            Collections.unmodifiableMap(eligibleAds);
        }
    }

    /**
     * Lets the LoadSession constructor read config in its super call, before the inner instance is
     * fully set up.
     */
    public static SlotConfig getConfig(WaterfallMediator mediator) {
        return mediator.config;
    }

    @Override
    public LoadSession createSession() {
        return new LoadSession();
    }

    @Override
    public AdLoader2 loadAd(Context context) {
        // Builds the loader from the first source, in findAd order, whose getAd returns non-null.
        return findAd(
                (ad, slotId) -> ad.getAd(context, slotId)
        );
    }

    @Override
    public void preload() {
        super.preload();
        // Cleared after the base preload so that listener events during the new load are not
        // reported against an earlier show callback.
        activeRequest = null;
    }

    /**
     * A unit is eligible when it has a source, that source reports loaded, and it is not already
     * in selectedAds; a null list excludes nothing.
     */
    private boolean isEligible(List<AdSource> selectedAds, SlotAdUnit unit) {
        AdSource source = adsByKey.get(unit.adConfig);

        return (selectedAds == null || !selectedAds.contains(source)) && source != null && source.isLoaded();
    }

    /**
     * With bidding, the whole choice goes to selectAd. Otherwise the groups are walked in order,
     * and within a group weighted picks repeat until the creator returns non-null. Example: with A
     * and B both loaded, if A is picked and the creator gives null, A is excluded and B is picked;
     * if B also gives null, the next group is tried.
     */
    public final <N> N findAd(Creator<N> creator) {
        if (hasBidding) {
            return selectAd(biddingAds, allAds, creator, config.slotId);
        }
        for (SlotGroup group : config.groups) {
            // 已尝试过的广告不再参与本分层的选取
            final List<AdSource> possibleAds = new ArrayList<>();
            AdSource source;
            while ((source = findNextAd(group, possibleAds)) != null) {
                N ad = creator.create(source, config.slotId);
                if (ad != null) {
                    return ad;
                }
                // Excluding the source that failed stops the same source being picked again, which
                // guarantees the loop ends.
                possibleAds.add(source);
            }
        }
        return null;
    }

    /**
     * WeightedPicker chooses only among units that pass isEligible, and the result is null when
     * none are left in the group.
     */
    public final AdSource findNextAd(SlotGroup group, List<AdSource> excluded) {
        SlotAdUnit next = WeightedPicker.pick(random, group.units,
                unit -> isEligible(excluded, unit));

        if (next == null) {
            return null;
        }
        return adsByKey.get(next.adConfig);
    }

    public final <Result> Result showAd(AdCallback callback, Selector<Result> selector) {
        // Recorded before any show attempt so that listener events fired during the show report to
        // this callback.
        activeRequest = callback;
        Result shownAd = findAd(
                (ad, slotId) -> {
                    Result result = selector.select(ad);
                    // A source counts as shown only when select gives a non-null result that
                    // accept also approves.
                    if (result == null || !selector.accept(result)) return null;
                    return result;
                }

        );

        if (shownAd == null) {
            // If no source in any group could be shown, the caller is told at once and the request
            // is dropped.
            callback.onAdFailed(config.slotId);
            activeRequest = null;
        }

        return shownAd;
    }

    @Override
    public synchronized void destroy() {
        handler.removeMessages(101, this);
        // Removes pending group-advance messages for every session before the sources are
        // destroyed.
        handler.removeMessages(100);
        super.destroy();

        activeRequest = null;
        // Every source reachable through the config is destroyed, whether it is a bidder or a
        // waterfall unit.
        for (SlotGroup group : config.groups) {
            for (SlotAdUnit slotAdUnit : group.units) {
                AdSource source = adsByKey.get(slotAdUnit.adConfig);
                if (source == null) continue;

                source.destroy();
            }
        }
    }

    @Override
    public synchronized boolean isReady() {
        for (SlotGroup group : config.groups) {
            for (SlotAdUnit slotAdUnit : group.units) {
                AdSource source = adsByKey.get(slotAdUnit.adConfig);
                if (source != null && source.isLoaded()) {
                    return true;
                }
            }
        }

        return false;
    }

    public class LoadSession extends BaseAdLoader.LoadSession {

        /**
         * Waterfall units whose load was started and has not finished yet; a successful load ends
         * the session only while its unit is still in this set.
         */
        public final HashSet<SlotAdUnit> pendingKeys = new HashSet<>();
        /**
         * Bidder states: 0 means awaited, 1 means loaded, -1 means failed. Insertion order fixes
         * the order in which reportBidding visits them.
         */
        public final LinkedHashMap<SlotAdUnit, Integer> pendingResults = new LinkedHashMap<>();
        /**
         * Every source that loaded during this session; reportBidding sorts it by price.
         */
        public final List<AdSource> loadedAds = new ArrayList<>();
        public Context context;
        public AdRequest2 fullScreenRequest;
        /**
         * Position within config.groups; once it has no next group and pendingKeys is empty, the
         * waterfall has nothing left to deliver.
         */
        public Iterator<SlotGroup> adIterator;
        /**
         * True when no bidding result is still awaited.
         */
        public boolean allLoaded = true;
        /**
         * Set once any bidder fills while bids are still awaited.
         */
        public boolean hasLoadedAd = false;
        /**
         * Set when a waterfall unit loads, which lets a filled bid end the session.
         */
        public boolean biddingDone = false;
        /**
         * Set when a group is taken and cleared on the next loadNext, which then counts the group
         * in loadCount.
         */
        public boolean pendingLoad;
        /**
         * Highest getPrice2 among filled bidders; 0 means none yet, which turns off the threshold
         * shortcut in loadNext.
         */
        public double maxPrice = 0;
        public int loadCount = 0;

        public LoadSession() {
            super(getConfig(WaterfallMediator.this).slotId, getConfig(WaterfallMediator.this).version, "s");
        }

        @Override
        public void start(Context context, AdRequest2 request, AdReadyCallback callback) {
            handler.removeMessages(100);
            handler.removeMessages(101, this);
            this.context = context;
            this.fullScreenRequest = request;
            // An empty config fails at once with "g_empty", before the iterator is created.
            if (outer().config.groups.isEmpty()) {
                fail("g_empty");
                return;
            }

            adIterator = outer().config.groups.iterator();
            if (!hasBidding) {
                allLoaded = true;
            } else {
                allLoaded = false;
                long eviMaxBiddingTime = 0;
                synchronized (WaterfallMediator.this) {
                    List<AdSource> pendingBidding = new ArrayList<>();
                    boolean loadedBiddingAd = false;
                    for (SlotAdUnit unit : biddingConfigs) {
                        if (unit.group.groupId > eviMaxBiddingTime) {
                            eviMaxBiddingTime = unit.group.groupId;
                        }
                        AdSource bidding = adsByKey.get(unit.adConfig);
                        if (bidding != null) {
                            if (bidding.isLoaded()) {
                                // A bidder that is already loaded is recorded at once through
                                // onAdLoaded, which also sets maxPrice for the threshold check.
                                onAdLoaded(unit);
                                loadedBiddingAd = true;
                            } else {
                                RipperPolicy policy = Flavors.flavor.resolvePolicy(bidding.getPid().tag, bidding.getAdType());
                                // Units whose policy is silent are neither tracked nor loaded.
                                if (policy == null || !policy.isSilent()) {
                                    pendingResults.put(unit, 0);
                                    pendingBidding.add(bidding);
                                }
                            }
                        }
                    }
                    if (pendingBidding.isEmpty()) {
                        if (!loadedBiddingAd) {
                            // With nothing to wait for and nothing filled, the session behaves as
                            // if there were no bidding.
                            allLoaded = true;
                        }
                    } else {
                        for (AdSource adSource : pendingBidding) {
                            adSource.loadAd2(this.context, this.fullScreenRequest, config);
                        }
                        Message message = handler.obtainMessage(101, this);
                        handler.sendMessageDelayed(message, eviMaxBiddingTime);
                    }
                }
            }
            // The waterfall runs alongside the bidding rather than after it.
            loadNext();
        }

        @Override
        public void release() {
            // Detaches the listener and clears timers and pendingKeys, so later pending-key checks
            // find nothing to complete.
            listener = null;
            synchronized (WaterfallMediator.this) {
                allLoaded = true;
                handler.removeMessages(100, this);
                handler.removeMessages(101, this);
                pendingKeys.clear();
            }
        }

        @Override
        public boolean show(final Activity activity, final ViewGroup viewGroup, AdCallback callback) {
            Boolean shown = showAd(callback, new Selector<Boolean>() {
                @Override
                public Boolean select(AdSource adSource) {
                    return adSource.showAd(activity, viewGroup, outer().config.slotId, config);
                }

                @Override
                public boolean accept(Boolean result) {
                    return result;
                }
            });
            return shown != null && shown;
        }

        /**
         * A bidder that fills while bids are awaited cancels the timeout and records its price,
         * and it ends the session only once a waterfall unit has loaded or the waterfall is
         * exhausted. A waterfall unit that loads cancels the group timer and ends the session only
         * if a bidder filled or no bid is awaited.
         */
        public void onAdLoaded(SlotAdUnit unit) {
            synchronized (WaterfallMediator.this) {
                // Ignores callbacks for a session that is no longer cachedLoader or has already
                // finished.
                if (!isActive()) return;
                AdSource source;
                if (unit == null) {
                    source = null;
                } else {
                    source = adsByKey.get(unit.adConfig);
                }
                if (source != null) {
                    loadedAds.add(source);
                }

                if (hasBidding) {
                    // A bidder arriving after allLoaded is set skips both branches and goes
                    // straight to completing the session below.
                    if (unit.adConfig.muted && !allLoaded) {
                        handler.removeMessages(101, this);
                        pendingResults.put(unit, 1);
                        if (source != null && source.getPrice2() > maxPrice) {
                            maxPrice = source.getPrice2();
                        }
                        hasLoadedAd = true;
                        if (biddingDone || isExhausted()) {
                            // 已填充且竞价已结束
                        } else {
                            // 已填充但竞价未结束
                            return;
                        }
                    } else if (!unit.adConfig.muted) {
                        handler.removeMessages(100, this);
                        biddingDone = true;
                        if (hasLoadedAd || allLoaded) {
                            // 竞价广告已填充或已全部返回
                        } else {
                            return;
                        }
                    }
                }

                // remove returns true only the first time, so a waterfall unit completes the
                // session at most once; muted units always qualify.
                if (pendingKeys.remove(unit) || unit.adConfig.muted) {
                    reportBidding();
                    succeed();
                }
            }
        }

        // 竞价超时或竞价广告失败后检查是否可以结束
        public final void evaluate() {
            // Recomputes allLoaded only when bids are still outstanding: it stays false while any
            // bidder is not -1. Example: one bidder at -1 and one at 0 gives false, and both at -1
            // gives true. Because a loaded bidder (1) also keeps it false, the recompute can
            // succeed only when every bidder failed.
            if (!allLoaded) {
                allLoaded = true;
                for (Map.Entry<SlotAdUnit, Integer> entry : pendingResults.entrySet()) {
                    if (entry.getValue() != -1) {
                        allLoaded = false;
                        break;
                    }
                }
            }
            if (allLoaded) {
                handler.removeMessages(101, this);
            }
            // Success needs a waterfall load; otherwise failure comes only once nothing more can
            // arrive.
            if (allLoaded && biddingDone) {
                reportBidding();
                succeed();
            } else if (allLoaded && isExhausted()) {
                reportBidding();
                fail("af");
            }
        }

        public final boolean isExhausted() {
            // True when no groups remain and no waterfall load is in flight.
            return !adIterator.hasNext() && pendingKeys.isEmpty();
        }

        public final boolean isActive() {
            // The identity check makes callbacks from a session that has been replaced in
            // cachedLoader a no-op.
            if (cachedLoader != this) {
                return false;
            }
            return !isDetached();
        }

        // 向未胜出的竞价广告上报最高价与次高价
        public final void reportBidding() {
            if (!hasBidding) {
                return;
            }

            if (loadedAds.isEmpty()) {
                return;
            }

            Collections.sort(loadedAds, (a, b) -> -Double.compare(a.getPrice2(), b.getPrice2()));
            AdSource first = null;
            double firstPrice = 0;
            double secondPrice = 0;
            if (loadedAds.size() >= 1) {
                first = loadedAds.get(0);
                firstPrice = first.getPrice2();
                if (loadedAds.size() >= 2) {
                    secondPrice = loadedAds.get(1).getPrice2();
                }
            }

            for (Map.Entry<SlotAdUnit, Integer> entry : pendingResults.entrySet()) {
                AdSource source = adsByKey.get(entry.getKey().adConfig);
                if (source == null || source == first) {
                    continue;
                }
                String owner = first == null ? "" : first.getPid().parent.name;
                source.onPriceUpdate(owner, firstPrice, secondPrice, 2);
            }
        }

        /**
         * Checks for an ended waterfall first, then takes one group and starts its loads. When the
         * iterator is done but loads are still pending, it simply waits for their callbacks.
         */
        public void loadNext() {
            synchronized (WaterfallMediator.this) {
                if (pendingLoad) {
                    loadCount++;
                    pendingLoad = false;
                }
                if (!isActive()) {
                    return;
                }
                if (isExhausted()) {
                    // Exhausted with no bid awaited means failure; with a filled bid it means
                    // success; otherwise the bidding result decides later.
                    if (allLoaded) {
                        reportBidding();
                        fail("af");
                    } else if (hasLoadedAd) {
                        reportBidding();
                        succeed();
                    }
                    return;
                }
                if (!adIterator.hasNext()) {
                    return;
                }
                SlotGroup group = adIterator.next();
                pendingLoad = true;
                if (group.units.isEmpty()) {
                    // The recursion depth is bounded by the number of groups.
                    loadNext();
                    return;
                }

                List<AdSource> pendingBidding = new ArrayList<>();

                for (SlotAdUnit unit : group.units) {

                    if (unit.adConfig.muted) {
                        // 竞价广告已在 doLoad 中加载
                        continue;
                    }

                    if (maxPrice != 0) {
                        // A filled bid above the unit's threshold ends the session without loading
                        // this group; for example, maxPrice 120 against threshold 100 succeeds
                        // here.
                        if (maxPrice > unit.adConfig.threshold) {
                            if (!isActive()) {
                                return;
                            }
                            reportBidding();
                            succeed();
                            return;
                        }
                    }

                    AdSource source = adsByKey.get(unit.adConfig);
                    if (source == null) continue;

                    RipperPolicy policy = Flavors.flavor.resolvePolicy(source.getPid().tag, source.getAdType());
                    if (policy == null || !policy.isSilent()) {
                        pendingKeys.add(unit);
                        if (source.isLoaded()) {
                            // A source that is already loaded completes the session through
                            // onAdLoaded, so the rest of the group is not started.
                            onAdLoaded(unit);
                            return;
                        }
                        pendingBidding.add(source);
                    }

                }

                if (pendingBidding.isEmpty()) {
                    // When nothing was started in this group, the next group is taken at once.
                    loadNext();
                    return;
                }

                for (AdSource adSource : pendingBidding) {
                    adSource.loadAd2(context, fullScreenRequest, config);
                }

                handler.removeMessages(100, this);
                Message message = handler.obtainMessage(100, this);
                // groupId serves as the delay in milliseconds, so the next group starts even if
                // this one has not answered.
                handler.sendMessageDelayed(message, group.groupId);
            }
        }

        /**
         * Gives the listener and the selector access to the mediator instance, its lock and its
         * handler.
         */
        final WaterfallMediator outer() {
            return WaterfallMediator.this;
        }
    }

    static {
        ZERO = 0;
    }

    /**
     * Each instance is bound to one unit. It sends the source's events to the reporter with
     * activeRequest, and sends load outcomes to the session in cachedLoader.
     */
    public class AdEventListener implements LoadCallback {
        public final SlotAdUnit unit;
        public final AdSource source;

        public AdEventListener(SlotAdUnit unit, AdSource source) {
            this.unit = unit;
            this.source = source;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onStatusChanged(boolean isBidding, int price, Map<String, String> reason) {
            AdCallback callback = activeRequest;
            if (callback != null) {
                Flavors.reporter.reportLoad(callback, config.slotId, isBidding,
                        unit.adConfig.parent.name, price, unit.adConfig.tag, reason);
            }
        }

        @Override
        public void onLoadError(int code, String msg) {
            AdCallback callback = activeRequest;
            if (callback != null) {
                callback.onAdFailed(config.slotId);
            }
        }

        @Override
        public void onAdLoaded(RipInfo ripInfo, Map<String, String> report) {
            AdCallback callback = activeRequest;
            if (callback != null) {
                assert unit.adConfig != null;
                RipperPolicy policy = Flavors.flavor.resolvePolicy(unit.adConfig.tag, source.getAdType());
                if (policy != null) {
                    policy.onClose(ripInfo);
                }
                Flavors.reporter.reportShow(callback, config.slotId,
                        unit.adConfig.parent.name, unit.adConfig.tag, report);
            }
        }

        @Override
        public void onAdShown(RipInfo ripInfo, Map<String, String> report) {
            AdCallback callback = activeRequest;
            if (callback != null) {
                assert unit.adConfig != null;
                RipperPolicy policy = Flavors.flavor.resolvePolicy(unit.adConfig.tag, source.getAdType());
                if (policy != null) {
                    policy.onOpen(ripInfo);
                }
                Flavors.reporter.reportReward(callback, config.slotId,
                        unit.adConfig.parent.name, unit.adConfig.tag, ripInfo, report);
            }
        }

        @Override
        public void onReward(Map<String, String> report) {
            AdCallback callback = activeRequest;
            if (callback != null) {
                assert unit.adConfig != null;
                Flavors.reporter.reportClick(callback, config.slotId,
                        unit.adConfig.parent.name, unit.adConfig.tag, report);
            }
        }

        @Override
        public void onClick() {
            LoadSession loader = (LoadSession) cachedLoader;
            if (loader != null) {
                loader.onAdLoaded(unit);
            }
        }

        @Override
        public void onError(int code, String msg) {
            LoadSession loader = (LoadSession) cachedLoader;
            if (loader == null) {
                return;
            }
            final SlotAdUnit unit = this.unit;
            synchronized (loader.outer()) {
                if (!loader.isActive()) return;
                if (unit.adConfig.muted) {
                    // Only bidders this session actually started are tracked, so failures from
                    // other bidders are ignored.
                    if (loader.pendingResults.containsKey(unit)) {
                        loader.pendingResults.put(unit, -1);
                        loader.evaluate();
                    }
                } else if (loader.pendingKeys.remove(unit)) {
                    if (loader.isExhausted()) {
                        if (loader.hasLoadedAd) {
                            loader.reportBidding();
                            loader.succeed();
                        } else if (loader.allLoaded) {
                            loader.reportBidding();
                            loader.fail("af");
                        }
                    } else if (loader.pendingKeys.isEmpty()) {
                        loader.outer().handler.removeMessages(100, loader);
                        loader.outer().handler.obtainMessage(100, loader).sendToTarget();
                    }
                }
            }
        }
    }

}
