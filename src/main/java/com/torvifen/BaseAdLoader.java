/*
 * Keeps one load session per loader, guarded by a shared lock. init releases any session that is
 * still attached, then gets or creates a session and starts it with the ready callback. showAd
 * displays through that same cached session. A session reports back through fail or succeed, which
 * call the callback with the record key and then release the session. selectAd merges bidding and
 * waterfall sources in price order and asks a creator for an ad, falling through to cheaper
 * sources while creation returns null.
 */
package com.torvifen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdPlatform;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.Record;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseAdLoader<S extends BaseAdLoader.LoadSession> implements AdPlatform {
    /**
     * The current session. It is only read or replaced inside the lock, so init, destroy, preload
     * and getSession all work on the same value.
     */
    public S cachedLoader;
    public final Object lock = new Object();

    public BaseAdLoader() {
    }

    public abstract S createSession();

    @Override
    public final void init(Context context, AdRequest2 adRequest2, AdReadyCallback listener) {
        synchronized (lock) {
            // A session that still has a listener is treated as in flight, so it is logged as an
            // error with reason "irr" and released before a fresh one is made.
            if (cachedLoader != null && !cachedLoader.isDetached()) {
                cachedLoader.logger.logEvent("ldr_ld_err", "err", "irr");
                cachedLoader.release();
            }
            cachedLoader = null;
        }
        S loader = getSession();
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        loader.logger.logEvent("ldr_ld_start");
        // Setting the listener marks the session attached, so isDetached returns false until the
        // listener is cleared.
        loader.listener = listener;
        loader.start(context, adRequest2, listener);
    }

    @Override
    public void destroy() {
        synchronized (lock) {
            if (cachedLoader != null) {
                cachedLoader.release();
            }
            cachedLoader = null;
        }
    }

    @Override
    public void preload() {
        synchronized (lock) {
            // Unlike destroy, this releases the session but keeps the reference, so the next
            // getSession returns the same released object.
            if (cachedLoader != null) {
                cachedLoader.release();
            }
        }
    }

    /**
     * Creates the session lazily and caches it inside the lock, so concurrent callers receive one
     * instance.
     */
    public final S getSession() {
        synchronized (lock) {
            S loader = cachedLoader;
            if (loader == null) {
                loader = createSession();
                assert loader != null;
                cachedLoader = loader;
            }
            return loader;
        }
    }

    @Override
    public final <T extends ViewGroup> boolean showAd(Activity activity, T container, String placementKey,  AdCallback listener) {
        S loader = getSession();
        loader.logger.logEvent("ldr_sh_start");
        return loader.show(activity, container, listener);
    }

    public final <N> N selectAd(List<AdSource> in1, List<AdSource> in2, Creator<N> creator, String key) {
        LinkedList<AdSource> bidding = filterLoaded(in1);
        // Sorts bidding sources from highest to lowest price, because negating the comparison
        // reverses the natural order.
        Collections.sort(bidding, (adLoader, t1) -> -Double.compare(adLoader.getPrice2(), t1.getPrice2()));
        LinkedList<AdSource> waterfall = filterLoaded(in2);
        if (bidding.size() > 0) {
            // Update bidding
            AdSource topWaterfall = waterfall.size() > 0 ? waterfall.get(0) : null;
            try {
                double topWaterfallPrice = topWaterfall != null ? topWaterfall.getPrice2() : 0.0;
                double topBiddingEcpm = bidding.get(0).getPrice2();
                String winner = bidding.get(0).getPid().parent.name;
                // Example: if the waterfall head is 5.0 and the top bidder is 3.0, the waterfall
                // network wins and the top bidder hears 5.0 against its own 3.0. If the top bidder
                // were 6.0, the winning price becomes 6.0 and only the lower bidders are told,
                // with the bidder's network as winner.
                if (topWaterfallPrice > topBiddingEcpm) {
                    winner = topWaterfall.getPid().parent.name;
                    bidding.get(0).onPriceUpdate(winner, topWaterfallPrice, topBiddingEcpm, 2);
                } else {
                    topWaterfallPrice = topBiddingEcpm;
                }
                for (int i = 1; i < bidding.size(); i++) {
                    bidding.get(i).onPriceUpdate(winner, topWaterfallPrice, topBiddingEcpm, 2);
                }
            } catch (Exception ignored) {}
        }
        AdSource ecpmRival1 = bidding.poll();
        AdSource ecpmRival2 = waterfall.poll();
        // Works like a merge step: each round takes the higher-priced head, advances that queue,
        // and reports the next best remaining price as the losing price.
        while (ecpmRival1 != null || ecpmRival2 != null) {
            // Loop through bidding and waterfall list to try to create show ad.
            AdSource selectedAd = higherPriced(ecpmRival1, ecpmRival2);
            // When no rival remains, the losing price stays equal to the selected source's own
            // price.
            double losingPrice = selectedAd.getPrice2();
            if (selectedAd == ecpmRival1) {
                ecpmRival1 = bidding.poll();
            } else {
                ecpmRival2 = waterfall.poll();
            }
            AdSource loser = higherPriced(ecpmRival1, ecpmRival2);
            if (loser != null) {
                losingPrice = loser.getPrice2();
            }
            // Notify the chosen source of its price and the runner-up's price
            selectedAd.onPriceUpdate(selectedAd.getPid().parent.name, selectedAd.getPrice2(), losingPrice, 1);
            N result = creator.create(selectedAd, key);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public final AdSource higherPriced(AdSource a, AdSource b) {
        if (a == null && b == null) {
            return null;
        } else if (a == null || b != null && !(a.getPrice2() >= b.getPrice2())) {
            return b;
        } else {
            return a;
        }
    }

    /**
     * Keeps only loaded sources in input order. The waterfall list is never re-sorted, so its head
     * is used as given.
     */
    public final LinkedList<AdSource> filterLoaded(List<AdSource> input) {
        LinkedList<AdSource> sources = new LinkedList<>();
        for (AdSource source : input) {
            if (source.isLoaded()) {
                sources.add(source);
            }
        }
        return sources;
    }

    public abstract static class LoadSession {
        public final AnalyticsLogger logger;
        public final Record config;
        public AdReadyCallback listener;

        public LoadSession(String placementKey, int scenario,  String template) {
            // The record built from the placement key and scenario backs the logger and supplies
            // the key passed to the callbacks.
            config = new Record(placementKey, scenario);
            logger = new AnalyticsLogger(config, template);
        }

        public abstract void start(Context context, AdRequest2 adRequest, AdReadyCallback listener);

        public final void fail(String reason) {
            // The listener is read once, before logging, and release runs only after the callback
            // returns.
            AdReadyCallback ldListener = listener;
            logger.logEvent("ldr_ld_err", "err", reason);
            if (ldListener != null) {
                ldListener.onError(config.key);
            }
            release();
        }

        public final void succeed() {
            AdReadyCallback ldListener = listener;
            logger.logEvent("ldr_ld_succeed");
            if (ldListener != null) {
                ldListener.onAdReady(config.key);
            }
            release();
        }

        public abstract boolean show(Activity activity, ViewGroup vendorContainer, AdCallback showListener);

        /**
         * A session counts as detached whenever no listener is set.
         */
        public boolean isDetached() {
            return listener == null;
        }

        /**
         * Releases this session.
         */
        public abstract void release();
    }
}
