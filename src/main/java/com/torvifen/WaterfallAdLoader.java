/*
 * Loads and shows ads for one slot from a layered configuration, where groups of ad sources are
 * tried in weight order. The constructor turns each configured unit into an AdSource through the
 * cache, splits muted and ordinary sources, and attaches one listener per source. A LoadSession
 * picks one unit per group, starts the loads, and settles through advance, finish or the
 * main-thread handler's timeout and wait messages. At show time pickAd walks the groups and picks
 * randomly among loaded sources, or hands the choice to selectAd when muted sources exist.
 */
package com.torvifen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.flavor.RipperPolicy;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.LayerConfig.LayerAdUnit;
import com.torvifen.LayerConfig.LayerGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Loader for waterfall config
 */
public final class WaterfallAdLoader extends BaseAdLoader<WaterfallAdLoader.LoadSession> {
    /**
     * True when at least one configured unit is muted; it switches pickAd to selectAd and makes
     * sessions collect prices and send price updates.
     */
    public final boolean hasPrebid;
    // what == 100: load timeout, what == 101: wait time elapsed
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the main looper, and each message carries its session in obj.
            int what = msg.what;
            if (what == 100) {
                LoadSession session = (LoadSession) msg.obj;
                // A timeout for a detached session is dropped; message 101 always calls finish,
                // which only succeeds if some group has loaded.
                if (!session.isDetached()) {
                    session.fail("tm_out");
                }
            } else if (what == 101) {
                ((LoadSession) msg.obj).finish();
            }
        }
    };
    /**
     * Shared by the RandomPicker calls in nextAd and doLoad.
     */
    public final Random random = new Random();
    public final LayerConfig config;
    /**
     * Holds only units whose ad the cache could create, so lookups for any other unit return null.
     */
    public final Map<RemoteConfig.ConfigEntry, AdSource> adsByKey;
    public final List<AdSource> orderedAds;
    public final List<AdSource> prebidAds;

    public static final int DEFAULT_FLAG;
    /**
     * Callback of the latest loadWithCheck; listeners read it to report events, and preload and
     * destroy clear it.
     */
    public AdCallback activeCallback;

    static {
        DEFAULT_FLAG = 0;
    }

    public WaterfallAdLoader(LayerConfig config, AdCache cache) {
        this.config = config;

        Map<RemoteConfig.ConfigEntry, AdSource> adsByKey = new HashMap<>();
        List<AdSource> ordered = new ArrayList<>();
        List<AdSource> prebid = new ArrayList<>();
        for (LayerGroup group : config.groups) {
            for (LayerAdUnit unit : group.units) {
                // A unit whose source the cache cannot create is skipped entirely: it goes into no
                // list and gets no listener.
                AdSource ad = cache.getOrCreateAd(unit.adConfig);
                if (ad == null) {
                    continue;
                }
                if (unit.adConfig.muted) {
                    prebid.add(ad);
                } else {
                    ordered.add(ad);
                }
                ad.addListener(new AdListener2(unit, ad));
                adsByKey.put(unit.adConfig, ad);
            }
        }
        // After construction the map and lists are read-only, so the split into muted and ordinary
        // sources is fixed for the life of the loader.
        this.adsByKey = Collections.unmodifiableMap(adsByKey);
        orderedAds = Collections.unmodifiableList(ordered);
        prebidAds = Collections.unmodifiableList(prebid);
        hasPrebid = !prebidAds.isEmpty();
    }

    public static LayerConfig getConfig(WaterfallAdLoader loader) {
        return loader.config;
    }

    /**
     * True only if the unit has a source, that source is loaded and it is not in excluded; a null
     * excluded list excludes nothing.
     */
    private boolean isLoadedExcluding(List<AdSource> excluded, LayerAdUnit unit) {
        AdSource ad = adsByKey.get(unit.adConfig);
        if (ad == null) return false;
        if (excluded == null) {
            return ad.isLoaded();
        }
        return !excluded.contains(ad) && ad.isLoaded();
    }

    @Override
    public LoadSession createSession() {
        return new LoadSession();
    }

    @Override
    public AdLoader2 loadAd(Context context) {
        // Returns the first non-null AdLoader2 from getAd, in pickAd order.
        return pickAd((ad, pid) -> ad.getAd(context, pid));
    }

    @Override
    public void preload() {
        super.preload();
        // Cleared so source events raised after a preload are not reported to an earlier show
        // callback.
        activeCallback = null;
    }

    private void reportFailure(AdCallback callback) {
        callback.onAdFailed(config.slotId);
    }

    @Nullable
    public final AdSource nextAd(LayerGroup group, List<AdSource> excluded) {
        // The filter accepts only loaded, non-excluded sources; a null unit from RandomPicker
        // becomes a null result.
        LayerAdUnit unit = WeightedPicker.pick(random, group.units,
                unit1 -> isLoadedExcluding(excluded, unit1));
        return unit == null ? null : adsByKey.get(unit.adConfig);
    }

    @Nullable
    public final <N> N pickAd(Creator<N> func) {
        // With muted sources, selection goes to selectAd with both lists, and the group walk below
        // is skipped.
        if (hasPrebid) {
            return selectAd(prebidAds, orderedAds, func, config.slotId);
        }
        // Groups are tried in config order. Example: a group with loaded A and B; if A yields
        // null, excluded becomes [A] and only B can be picked; if B also yields null, nextAd
        // returns null and the next group is tried.
        for (LayerGroup group : config.groups) {
            List<AdSource> excluded = new ArrayList<>();
            while (true) {
                AdSource ad = nextAd(group, excluded);
                if (ad == null) break;
                N obj = func.create(ad, config.slotId);
                if (obj != null) return obj;
                excluded.add(ad);
            }
        }
        return null;
    }

    public static AdSource findAd(WaterfallAdLoader loader, LayerAdUnit unit) {
        // A null unit gives null instead of throwing.
        return unit == null ? null : loader.adsByKey.get(unit.adConfig);
    }

    @Nullable
    public final <Result> Result loadWithCheck(AdCallback callback, AdAttempt<Result> implTester) {
        // Stored before picking so events raised while a source is being shown reach this
        // callback.
        activeCallback = callback;
        Result result = pickAd((ad, pid) -> {
            Result r = implTester.attempt(ad);
            // A source counts only if attempt returns non-null and accept approves it; otherwise
            // pickAd moves on to the next source.
            return r == null || !implTester.accept(r) ? null : r;
        });
        if (result == null) {
            // The failure is posted, so onAdFailed runs later on the main thread, after this
            // method has returned null.
            handler.post(() -> reportFailure(callback));
        }
        return result;
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        activeCallback = null;
        for (AdSource ad : adsByKey.values()) {
            ad.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready if any source in any group is loaded, whatever the state of the session.
        for (AdSource ad : adsByKey.values()) {
            if (ad.isLoaded()) return true;
        }
        return false;
    }

    public class LoadSession extends BaseAdLoader.LoadSession {
        /**
         * Maps each group to 0 while pending, 1 when loaded and -1 when failed. Insertion follows
         * the placement order in doLoad, which is config group order, and advance relies on that
         * order.
         */
        public final LinkedHashMap<LayerGroup, Integer> statuses
                = new LinkedHashMap<>();
        public long startTime;
        /**
         * Highest getPrice2 among units loaded in this session; stays 0.0 if none loaded.
         */
        public double bestPrice = 0.0D;
        public final List<Double> prices = new ArrayList<>();

        public LoadSession() {
            super(getConfig(WaterfallAdLoader.this).slotId, getConfig(WaterfallAdLoader.this).version, "p");
        }

        final WaterfallAdLoader getOuter() {
            return WaterfallAdLoader.this;
        }

        public synchronized void onAdLoaded(LayerAdUnit unit) {
            // Callbacks after detach are ignored, and so are callbacks from groups that doLoad did
            // not start.
            if (isDetached()) return;
            LayerGroup group = unit.group;
            if (!statuses.containsKey(group)) return;

            statuses.put(group, 1);
            AdSource ad = findAd(WaterfallAdLoader.this, unit);
            if (ad != null) {
                double price = ad.getPrice2();
                if (bestPrice < price) {
                    bestPrice = price;
                }
                if (hasPrebid) {
                    prices.add(price);
                }
            }
            // Finishes at once when no wait time is set or it has already passed. Example:
            // waitTime 500 ms and a load after 200 ms calls advance, and the 101 message at 500 ms
            // calls finish.
            if (getOuter().config.waitTime <= 0
                    || (System.currentTimeMillis() - startTime) >= getOuter().config.waitTime) {
                finish();
            } else {
                advance();
            }
        }

        public synchronized void onAdFailed(LayerAdUnit unit) {
            // This method has no detach check of its own; advance does it.
            if (!statuses.containsKey(unit.group)) return;
            statuses.put(unit.group, -1);
            advance();
        }

        /**
         * Looks only at the first run of equal weight among non-failed groups: a loaded group in
         * that run finishes, a pending run waits, and fail happens only when every group has
         * failed. Example: A(w2,-1), B(w1,0), C(w1,1) gives weight 1 from B, then C finishes. If C
         * were 0 and D(w3,1) came next, the scan returns at D and nothing happens.
         */
        public final synchronized void advance() {
            if (isDetached()) {
                return;
            }
            int weight = -1;
            boolean flag = true;
            for (Map.Entry<LayerGroup, Integer> entry : statuses.entrySet()) {
                int statuscode = entry.getValue();
                if (statuscode == -1) continue;
                int weight2 = entry.getKey().weight;
                if (weight < 0) {
                    weight = weight2;
                } else if (weight != weight2) {
                    //Stop when meet next weight
                    return;
                }
                if (statuscode == 0) {
                    flag = false;
                } else if (statuscode == 1) {
                    finish();
                    return;
                } else {
                    // Only -1, 0 and 1 are ever stored in statuses.
                    throw new IllegalStateException("Unknown value:" + statuscode);
                }
            }
            if (flag) fail("af");
        }

        /**
         * Returns the price ranked right below the best price, or the best price when there is none.
         */
        public final double getNextPrice() {
            // Without prebid or without collected prices, the second price is the best price
            // itself.
            if (!hasPrebid || prices.size() == 0) {
                return bestPrice;
            }
            // Sorts in descending order. Example: [3.0, 5.0, 4.0] becomes [5.0, 4.0, 3.0]; best
            // 5.0 is at index 0, so 4.0 is returned. With one price the index is past the end and
            // bestPrice is returned.
            Collections.sort(prices, (o1, o2) -> -Double.compare(o1, o2));
            int cur = prices.indexOf(bestPrice);
            if (cur >= 0 && prices.size() > ++cur) {
                return prices.get(cur);
            }
            return bestPrice;
        }

        /**
         * Finalize load result and report price.
         */
        public void finish() {
            synchronized (this) {
                boolean finished;
                synchronized (this) {
                    finished = false;
                    // If no group has status 1, finish does nothing and the session stays open.
                    for (int status : statuses.values()) {
                        if (status == 1) {
                            finished = true;
                            break;
                        }
                    }
                }
                if (finished) {
                    // Every source in every started group gets onPriceUpdate with the best and
                    // second price: 2 when its group loaded but its price is not the best, 5 when
                    // its group failed, 3 when its group is still pending. Sources priced exactly
                    // at bestPrice get no update. The reason comes from the group status, not from
                    // the unit's own status.
                    if (hasPrebid) {
                        double nextPrice = getNextPrice();
                        for (Map.Entry<LayerGroup, Integer> entry : statuses.entrySet()) {
                            LayerGroup group = entry.getKey();
                            int status = entry.getValue();
                            for (LayerAdUnit unit : group.units) {
                                AdSource ad = findAd(WaterfallAdLoader.this, unit);
                                if (ad == null) {
                                    continue;
                                }
                                int reason;
                                if (status == 1) {
                                    reason = ad.getPrice2() == bestPrice ? 1 : 2;
                                } else if (status == -1) {
                                    reason = 5;
                                } else {
                                    //Not started
                                    reason = 3;
                                }
                                if (reason != 1) {
                                    ad.onPriceUpdate("", bestPrice, nextPrice, reason);
                                }
                            }
                        }
                    }
                    succeed();
                }
            }
        }

        @Override
        public void start(Context context, AdRequest2 request, AdReadyCallback listener) {
            // Removes all pending 100 and 101 messages on this handler, not only this session's,
            // before new ones are scheduled.
            handler.removeMessages(101);
            handler.removeMessages(100);

            List<LayerAdUnit> placements = new ArrayList<>();
            for (LayerGroup group : getOuter().config.groups) {
                // One random unit per group; a group for which RandomPicker returns null is left
                // out of statuses.
                LayerAdUnit placement = WeightedPicker.pick(random, group.units, null);
                if (placement != null) {
                    placements.add(placement);
                }
            }
            if (placements.isEmpty()) {
                fail("g_empty");
                return;
            }
            // Every group is set to pending before any load starts, so callbacks that arrive at
            // once, such as the already-loaded shortcut, find their group.
            for (LayerAdUnit placement : placements) {
                statuses.put(placement.group, 0);
            }

            // Set before scheduling; onAdLoaded measures the wait time from it.
            startTime = System.currentTimeMillis();
            Message msg = handler.obtainMessage(100);
            msg.obj = this;
            // The timeout is always scheduled, with config.timeout as its delay.
            handler.sendMessageDelayed(msg, getOuter().config.timeout);

            //Alternative wait
            if (getOuter().config.waitTime > 0) {
                msg = handler.obtainMessage(101);
                msg.obj = this;
                handler.sendMessageDelayed(msg, getOuter().config.waitTime);
            }

            for (int i = 0; i < placements.size(); i++) {
                LayerAdUnit placement = placements.get(i);
                // Stays true when nothing was started for this placement; unless a loaded sibling
                // is found, the group is then marked failed.
                boolean retry = true;
                AdSource ad = findAd(WaterfallAdLoader.this, placement);
                if (ad != null) {
                    // An already loaded source settles the group right away, which can finish the
                    // session.
                    if (ad.isLoaded()) {
                        onAdLoaded(placement);
                        continue;
                    }
                    RipperPolicy policy = Flavors.flavor.resolvePolicy(
                            ad.getPid().tag, ad.getAdType());
                    // The load starts unless a ripper policy exists for this tag and ad type and
                    // is silent; a silent source is not loaded here and relies on the sibling
                    // check.
                    if (policy == null || !policy.isSilent()) {
                        ad.loadAd2(context, request, this.config);
                        retry = false;
                    }
                }
                //尝试本层级的其他广告源
                for (LayerAdUnit placement2 : placement.group.units) {
                    // Runs even after a load was started, so a sibling that is already loaded
                    // settles the group as loaded; the first one in list order wins.
                    if (placement2 == placement) {
                        continue;
                    }
                    AdSource other = findAd(WaterfallAdLoader.this, placement2);
                    if (other != null && other.isLoaded()) {
                        onAdLoaded(placement2);
                        retry = false;
                        break;
                    }
                }
                if (retry) {
                    onAdFailed(placement);
                }
            }
        }

        @Override
        public boolean show(Activity activity, ViewGroup dest, AdCallback callback) {
            // Showing goes through pickAd across all sources, not only this session's placements;
            // the result is true only if some showAd call returned true.
            Boolean result = loadWithCheck(callback, new AdAttempt<Boolean>() {
                @Override
                public Boolean attempt(AdSource ad) {
                    return ad.showAd(activity, dest, getOuter().config.slotId, config);
                }

                @Override
                public boolean accept(Object r) {
                    return (Boolean) r;
                }
            });
            return result != null && result;
        }

        @Override
        public void release() {
            // Removes only this session's messages, matched by obj, unlike the wider removal in
            // doLoad.
            listener = null;
            handler.removeMessages(100, this);
            handler.removeMessages(101, this);
        }
    }

    /**
     * One listener per source, bound to its unit; load results go to the session in cachedLoader,
     * and show and click events go to activeCallback.
     */
    public class AdListener2 implements LoadCallback {
        public final AdSource ad;
        public final LayerAdUnit placement;

        public AdListener2(@NonNull LayerAdUnit placement, @NonNull AdSource ad) {
            this.placement = placement;
            this.ad = ad;
        }

        @Override
        public void onStatusChanged(boolean forAll, int i, Map<String, String> params) {
            // Read once into a local, so clearing the field between the check and the call has no
            // effect.
            AdCallback callback = activeCallback;
            if (callback != null) {
                Flavors.reporter.reportLoad(callback, config.slotId, forAll,
                        placement.adConfig.parent.name, i, placement.adConfig.tag, params);
            }
        }

        @Override
        public void onClick() {
            // With no session in cachedLoader, the load result is dropped.
            LoadSession session = (LoadSession) cachedLoader;
            if (session != null) {
                session.onAdLoaded(placement);
            }
        }

        @Override
        public void onError(int i, @Nullable String s) {
            LoadSession session = (LoadSession) cachedLoader;
            if (session != null)
                session.onAdFailed(placement);
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onLoadError(int i, String s) {
            AdCallback callback = activeCallback;
            if (callback != null) {
                // A show error is reported to the active callback as a slot failure.
                callback.onAdFailed(config.slotId);
            }
        }

        @Override
        public void onReward(Map<String, String> params) {
            AdCallback callback = activeCallback;
            if (callback != null) {
                assert placement.adConfig != null;
                Flavors.reporter.reportClick(callback, config.slotId, placement.adConfig.parent.name,
                        placement.adConfig.tag, params);
            }
        }

        @Override
        public void onAdShown(@Nullable RipInfo ripInfo, @Nullable Map<String, String> params) {
            AdCallback callback = activeCallback;
            if (callback != null) {
                assert placement.adConfig != null;
                // The policy for this tag and type is told about the open before the show is
                // reported (reportReward tells the callback onAdShown).
                RipperPolicy ripper = Flavors.flavor.resolvePolicy(placement.adConfig.tag, ad.getAdType());
                if (ripper != null) {
                    ripper.onOpen(ripInfo);
                }
                Flavors.reporter.reportReward(callback, config.slotId, placement.adConfig.parent.name,
                        placement.adConfig.tag, ripInfo, params);
            }
        }

        @Override
        public void onAdLoaded(@Nullable RipInfo ripInfo, Map<String, String> params) {
            AdCallback callback = activeCallback;
            if (callback != null) {
                assert placement.adConfig != null;
                // Here the policy's onClose receives the RipInfo, and then the click is reported
                // (reportShow tells the callback onAdClicked).
                RipperPolicy ripper = Flavors.flavor.resolvePolicy(placement.adConfig.tag, ad.getAdType());
                if (ripper != null) {
                    ripper.onClose(ripInfo);
                }
                Flavors.reporter.reportShow(callback, config.slotId, placement.adConfig.parent.name,
                        placement.adConfig.tag, params);
            }
        }
    }

}
