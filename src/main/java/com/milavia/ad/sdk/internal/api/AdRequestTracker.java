/*
 * Tracks one entry per key in a map, and every access to the map happens under the map's own lock.
 * register creates an entry once per key and rebinds its listener on each call. Each lifecycle
 * call then tells the owning loader whether that event had already happened for the key, sets the
 * flag, and notifies the listener while the lock is still held. Calls for keys that were never
 * registered, or that were removed, do nothing.
 */
package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;

public class AdRequestTracker<K, V> {

    public final HashMap<K, RequestEntry> requests = new HashMap<>();

    public final BaseAdLoader<K> callback;

    public AdRequestTracker(BaseAdLoader<K> callback) {
        this.callback = callback;
    }

    /**
     * Only the first registration's tag, config and data are stored; later calls just replace the
     * listener. The loader gets false on the first call for a key and true on every later call.
     */
    public final void register(K key, String adTag, RemoteConfig.ConfigEntry config, V data, AdCallback listener) {
        synchronized (requests) {
            RequestEntry entry = requests.get(key);
            if (entry == null) {
                entry = new RequestEntry(adTag, config, data);
                requests.put(key, entry);
            }
            callback.setDisplayed(key, entry.loaded);
            entry.loaded = true;
            entry.listener = listener;
        }
    }

    public final void remove(K key) {
        synchronized (requests) {
            requests.remove(key);
        }
    }


    /**
     * The entry's config and its parent must be non-null, because the token is read from them. The
     * listener is notified through onAdClicked.
     */
    public final void onLoaded(K key) {
        synchronized (requests) {
            final RequestEntry entry = requests.get(key);
            if (null == entry) {
                return;
            }
            callback.loadWithValue(key, entry.shown);
            entry.shown = true;

            final AdCallback listener = entry.listener;
            if (null != listener) {
                listener.onAdClicked(entry.placementId, entry.config.parent.token, entry.config.tag);
            }
        }
    }

    public final void onShown(K key) {
        synchronized (requests) {
            final RequestEntry entry = requests.get(key);
            if (null == entry) {
                return;
            }
            // The loader gets false the first time this runs for a key and true on repeats.
            callback.loadNowWithValue(key, entry.clicked);
            entry.clicked = true;

            final AdCallback listener = entry.listener;
            if (null != listener) {
                listener.onAdShown(entry.placementId, entry.config.parent.token, entry.config.tag);
            }
        }
    }

    /**
     * Unlike the other events, no flag is changed here; the loader only gets a preload request for
     * the key.
     */
    public final void onClosed(K key) {
        synchronized (requests) {
            final RequestEntry entry = requests.get(key);
            if (null == entry) {
                return;
            }
            callback.preloadDefault(key);
            final AdCallback listener = entry.listener;
            if (null != listener) {
                listener.onAdClosed(entry.placementId);
            }
        }
    }

    /**
     * An inner class, not static, so it can hold the tracker's value type V.
     */
    public class RequestEntry {

        public final String placementId;

        public final RemoteConfig.ConfigEntry config;

        public final V value;

        public AdCallback listener;

        public boolean shown;

        public boolean clicked;

        public boolean loaded;

        public RequestEntry(String placementId, RemoteConfig.ConfigEntry config, V value) {
            this.placementId = placementId;
            this.value = value;
            this.config = config;
        }
    }
}
