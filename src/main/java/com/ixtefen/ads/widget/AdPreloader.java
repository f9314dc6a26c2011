/*
 * Keeps one shared pool of ready native ad loaders filled ahead of use. requestLoad decides
 * whether a load may start: the activity must be alive, the pool must be below capacity, and no
 * load younger than 30 s may be in flight. load asks the ad network to initialize, and on each
 * ready callback it creates a loader, pools it, notifies registered listeners and chains another
 * load. Failures retry through requestLoad with exponential backoff. Views take loaders with poll,
 * which can schedule a refill when the pool is empty.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.os.Handler;

import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.AdRequest2;
import com.ixtefen.ads.AdManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.SystemUtils;

public class AdPreloader {
    /**
     * Created lazily by the first getInstance call and then shared by every view that preloads or
     * polls.
     */
    private static AdPreloader instance;
    /**
     * Upper bound checked by requestLoad and by the chaining in onAdReady; 0 makes poll return
     * null at once.
     */
    public int capacity = 3;
    /**
     * Consecutive failures, reset on every ready callback; it is the exponent for the retry delay.
     */
    private int retryCount = 0;
    private final List<AdLoader2> adPool = new LinkedList<>();
    private final Set<AdReadyCallback> listeners = new HashSet<>();
    /**
     * True while a load chain is in flight; requestLoad ignores it once lastLoadTime is 30 s or
     * more in the past.
     */
    private boolean loading = false;
    private boolean autoRefill = true;
    private boolean active = true;
    private long lastLoadTime = System.currentTimeMillis();

    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    private void load(Activity activity, String placement) {
        if (!AdSdk.isNativeEnabled()) return;
        loading = true;
        lastLoadTime = System.currentTimeMillis();
        // The request's placement is the AdManager app name; the placement argument is only handed
        // on to chained and retry loads.
        AdRequest2 adRequest2 = new AdRequest2
                .AdRequestBuilder()
                .setPlacement(AdManager.getInstance().getAppName())
                .setClickable(false)
                .build();
        // Returning here happens after loading was set, so requestLoad refuses new loads until 30
        // s have passed.
        if (!AdSdk.isNativeEnabled()) return;
        AdSdk.getAdNetwork().initialize(activity, adRequest2, new AdReadyCallback() {
            @Override
            public void onAdReady(String channel) {
                retryCount = 0;
                // Read before the add, so the check below counts the pool without this loader.
                int poolSize = adPool.size();
                AdLoader2 loader = AdSdk.getAdNetwork().createAd(activity, AdManager.getInstance().getAppName());
                adPool.add(loader);
                if (!listeners.isEmpty()) {
                    // 创建副本避免遍历时修改导致的异常
                    Set<AdReadyCallback> listenersCopy = new HashSet<>(listeners);
                    for (AdReadyCallback listener : listenersCopy) {
                        listener.onAdReady(channel);
                    }
                }
                // With capacity 3, the sizes read before each add are 0, 1, 2 and then 3, so
                // chaining stops only after the pool holds 4 loaders.
                if (poolSize < capacity) {
                    StringDecryptor.decrypt("", "");
                    load(activity, placement);
                } else {
                    StringDecryptor.decrypt("", "");
                    loading = false;
                }
            }

            @Override
            public void onError(String message) {
                loading = false;
                retryCount++;
                if (active) {
                    // The delay doubles per failure and caps at exponent 7: retryCount 1 gives 2
                    // s, 3 gives 8 s, and 7 or more gives 128 s.
                    long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(7, retryCount))); // 最长两分钟，避免失败次数过多
                    // A no-argument Handler binds to the calling thread's Looper, so this callback
                    // must arrive on a looper thread.
                    new Handler().postDelayed(() -> {
                        retryLoad(activity, placement);
                    }, retryDelay);
                }
            }

            private void retryLoad(Activity activity, String placement) {
                requestLoad(activity, placement);
            }
        });
    }

    public int getPoolSize() {
        return adPool.size();
    }

    /**
     * Hands out the oldest pooled loader; an empty pool gives null.
     */
    public AdLoader2 poll(Activity activity) {
        if (capacity == 0) return null;
        if (!adPool.isEmpty()) {
            return adPool.remove(0);
        } else {
            // The pool is empty here, so size 0 never exceeds capacity / 2 and only autoRefill
            // decides; the refill runs 1.5 s later.
            if (autoRefill && adPool.size() <= (capacity / 2)) {
                new Handler().postDelayed(() -> scheduleLoad(activity), 1500);
            }
        }
        StringDecryptor.decrypt("", "");
        adPool.size();
        return null;
    }

    public void preload(Activity activity) {
        requestLoad(activity, null);
    }

    /**
     * Same gates as preload, via requestLoad.
     */
    private void scheduleLoad(Activity activity) {
        String placement = StringDecryptor.decrypt("", "");
        requestLoad(activity, placement);
    }

    /**
     * The public entry point for loads; each return below leaves the pool and flags unchanged.
     */
    public void requestLoad(Activity activity, String placement) {
        if (!SystemUtils.isActivityAlive(activity)) {
            return;
        }
        if (adPool.size() >= capacity) {
            return;
        }
        // Clears a stale in-flight flag, but only when the pool is empty.
        if (adPool.isEmpty() && System.currentTimeMillis() - lastLoadTime > 30000) {
            loading = false;
        }
        // Blocks only a load started under 30 s ago; an older one is treated as stale and a new
        // load starts.
        if (loading && System.currentTimeMillis() - lastLoadTime < 30000) {
            StringDecryptor.decrypt("", "");
            return;
        }
        load(activity, placement);
    }

    /**
     * Listeners are held in a set, so adding the same object twice notifies it once; it stays
     * registered until removeListener.
     */
    public void addListener(AdReadyCallback listener) {
        this.listeners.add(listener);
    }

    public void removeListener(AdReadyCallback listener) {
        this.listeners.remove(listener);
    }
}
