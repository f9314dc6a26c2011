/*
 * Routes ad requests for a placement to per-placement ad sources, which are created lazily through
 * the factory holder registered for that placement and then cached in sourcesByPlacement. Every
 * public operation goes through getSources, which returns the cached sources newest first, or null
 * when config is unset or the placement has no holder. initialize branches on initState: it queues
 * requests at 0, fails them at -1, and at 1 preloads the lower sources before initializing the
 * first. setAppKey drops all queued requests and destroys the cached sources of one placement.
 */
package com.torvifen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.GuardedBy;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdNetwork;
import com.milavia.ad.sdk.AdPlatform;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdRequest2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AdSourceManager implements AdNetwork {

    /**
     * Keyed by placement. Each inner map keeps insertion order so getSources can reverse it to put
     * the newest source first. The shown code touches it only while synchronized on the map
     * itself.
     */
    public final Map<String, LinkedHashMap<AdFactoryHolder, AdPlatform>> sourcesByPlacement = new HashMap<>();
    /**
     * Lock held in the shown code whenever pendingRequests is changed or initState is read.
     */
    public final Object queueLock = new Object();
    @GuardedBy("mInitializeLock")
    public final LinkedList<PendingRequest> pendingRequests = new LinkedList<>();
    @GuardedBy("mInitializeLock")
    public int initState = 0;
    @GuardedBy("mInitializeLock")
    public AdCache config;

    /**
     * Returns a new list on each call, so callers can iterate it without holding the lock. A
     * non-null result is never empty, because the registered holder's source is created here if it
     * is missing. Example: holders A then B inserted yields [B, A].
     */
    public final List<AdPlatform> getSources(String placement) {
        synchronized (sourcesByPlacement) {
            if (config == null) {
                return null;
            }
            AdFactoryHolder factoryHolder = FactoryHolders.forPlacement(placement);
            if (factoryHolder == null) {
                // Unregistered Placement
                return null;
            }
            LinkedHashMap<AdFactoryHolder, AdPlatform> factoryHolderAdNetworkLinkedHashMap = sourcesByPlacement.get(placement);
            if (factoryHolderAdNetworkLinkedHashMap == null) {
                factoryHolderAdNetworkLinkedHashMap = new LinkedHashMap<>();
                sourcesByPlacement.put(placement, factoryHolderAdNetworkLinkedHashMap);
            }
            AdPlatform adNetwork = factoryHolderAdNetworkLinkedHashMap.get(factoryHolder);
            if (adNetwork == null) {
                // Created once per holder and placement, then reused on later calls.
                adNetwork = factoryHolder.factory.create(config);
                factoryHolderAdNetworkLinkedHashMap.put(factoryHolder, adNetwork);
            }
            // Most recently added sources come first
            ArrayList<AdPlatform> raws = new ArrayList<>(factoryHolderAdNetworkLinkedHashMap.values());
            Collections.reverse(raws);
            return raws;
        }
    }

    /**
     * Sets the cache the sources are built from (null when there is no mediation setup), marks the
     * manager ready (1) or failed (-1) and replays the requests queued while it was starting.
     */
    public void setCache(AdCache cache) {
        synchronized (sourcesByPlacement) {
            config = cache;
        }
        List<PendingRequest> pending;
        synchronized (queueLock) {
            initState = cache != null ? 1 : -1;
            pending = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
        }
        for (PendingRequest request : pending) {
            initialize(request.context, request.request, request.callback);
        }
    }

    @Override
    public AdLoader2 createAd(Context context, String placement) {
        List<AdPlatform> raws = getSources(placement);
        if (raws == null) {
            return null;
        }
        // Takes the first non-null loader in priority order, so a lower source is asked only when
        // every higher one returns null.
        for (AdPlatform adNetwork : raws) {
            AdLoader2 ad = adNetwork.loadAd(context);
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void showBanner(final Activity activity, final ViewGroup container, String placement, final AdCallback bannerCallback) {
        List<AdPlatform> raws = getSources(placement);
        if (raws == null) {
            // Without sources the failure is reported synchronously, before any source is tried.
            bannerCallback.onAdFailed(placement);
            return;
        }
        for (final Iterator<AdPlatform> iterator = raws.iterator(); iterator.hasNext(); ) {
            AdPlatform rawConfig = iterator.next();
            // The last source is shown even when it is not ready, so some source always receives
            // the callback. Example: with [B, A] and B not ready, A is shown.
            if (!iterator.hasNext()) {
                rawConfig.showAd(activity, container, placement, bannerCallback);
                break;
            }
            if (rawConfig.isReady()) {
                rawConfig.showAd(activity, container, placement, bannerCallback);
                break;
            }
        }
    }

    @Override
    public void initialize(final Context context, AdRequest2 request, AdReadyCallback callback) {
        int state;
        // The state is read under the lock but acted on after the lock is released.
        synchronized (queueLock) {
            state = initState;
        }
        switch (state) {
            case -1:
                callback.onError(request.getPlacement());
                break;
            case 0:
                synchronized (queueLock) {
                    if (initState == 0) {
                        pendingRequests.add(new PendingRequest(context, request, callback));
                        break;
                    }
                }
                initialize(context, request, callback);
                break;
            case 1: {
                List<AdPlatform> sources = getSources(request.getPlacement());
                if (sources == null) {
                    callback.onError(request.getPlacement());
                    return;
                }
                Iterator<AdPlatform> iterator = sources.iterator();
                // getSources never returns an empty list, so this next() always has an element.
                AdPlatform topSource = iterator.next();
                while (iterator.hasNext()) {
                    AdPlatform raw = iterator.next();
                    // Sources below the top are only preloaded; only the top source receives the
                    // request and callback.
                    raw.preload();
                }
                topSource.init(context, request, callback);
            }
            break;
            default:
                throw new RuntimeException("Unknown st:" + state);
        }
    }

    @Override
    public boolean isSupported(String placement) {
        List<AdPlatform> raws = getSources(placement);
        if (raws == null) {
            return false;
        }
        // True as soon as any source, in priority order, reports ready.
        for (AdPlatform raw : raws) {
            if (raw.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAppKey(String placement) {
        synchronized (queueLock) {
            // Clears queued requests for every placement, not only the one given.
            pendingRequests.clear();
        }
        synchronized (sourcesByPlacement) {
            AdFactoryHolder current = FactoryHolders.forPlacement(placement);
            if (current == null) {
                return;
            }
            LinkedHashMap<AdFactoryHolder, AdPlatform> map =
                    sourcesByPlacement.get(placement);
            if (map == null) {
                return;
            }
            // Destroy every source, then keep only the one registered for this placement
            HashSet<AdFactoryHolder> deletions = new HashSet<>();
            // Holders are collected first and removed in a second loop, because removing inside
            // this loop would throw ConcurrentModificationException.
            for (Map.Entry<AdFactoryHolder, AdPlatform> entry : map.entrySet()) {
                AdFactoryHolder factoryHolder = entry.getKey();
                AdPlatform adNetwork = entry.getValue();
                adNetwork.destroy();
                if (!current.equals(factoryHolder)) {
                    deletions.add(factoryHolder);
                }
            }
            for (AdFactoryHolder deletion : deletions) {
                map.remove(deletion);
            }
        }
    }


    /**
     * Holds the arguments of an initialize call made while initState is 0.
     */
    public static class PendingRequest {
        public final Context context;
        public final AdRequest2 request;
        public final AdReadyCallback callback;

        public PendingRequest(Context context, AdRequest2 request, AdReadyCallback callback) {
            this.context = context;
            this.request = request;
            this.callback = callback;
        }
    }
}
