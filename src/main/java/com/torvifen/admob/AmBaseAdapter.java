/*
 * Base loader for AdMob formats. startLoad clears the request's earlier ads, then runs the
 * subclass's loadAd3 on the main thread. The overrides run the base behaviour first, then relay
 * the event to the channel listener with the placement tag and data. The varargs helpers turn an
 * optional first event string into a "tid" extra.
 */
package com.torvifen.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.ItemQueue;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class AmBaseAdapter<A> extends BaseAdLoader<A> {

    /**
     * May be null, for example when AmModule finds no AdMobChannelConfig. Every relay here checks
     * both this field and its listener.
     */
    public final AdMobChannelConfig channelSdk;
    public AmBaseAdapter(AdContext context, RemoteConfig.ConfigEntry pidConfig, AdMobChannelConfig channelSdk) {
        super(context, pidConfig, true);
        this.channelSdk = channelSdk;
    }

    private void runOnMain(Context context, AdRequest2 adRequest){
        loadAd3(context, adRequest);
    }

    @Override
    public void startLoad(Context context, AdRequest2 adRequest) {
        // Runs before the new load starts, on the calling thread.
        destroyAll(adRequest);

        //run on main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> runOnMain(context, adRequest));
        } else {
            loadAd3(context, adRequest);
        }
    }

    public abstract void loadAd3(Context context, AdRequest2 r);

    @Override
    public void enqueue(A ad, ItemQueue<A> queue) {
        // After the base enqueue, the queue record id is relayed to the listener's onAdError.
        super.enqueue(ad, queue);
        if (channelSdk != null) {
            if(channelSdk.listener != null) {
                channelSdk.listener.onAdError(queue.getRecord().key, pidConfig.tag, pidConfig.data);
            }
        }
    }

    @Override
    public void showWithMap(A ad, boolean repeated, Map<String, String> extra) {
        super.showWithMap(ad, repeated, extra);
        if (channelSdk != null) {
            if(channelSdk.listener != null) {
                channelSdk.listener.onAdShown(pidConfig.tag, pidConfig.data);
            }
        }
    }

    /**
     * Null or empty events give null extras. ["t1","t2"] gives {"tid":"t1"}, and later strings are
     * dropped. The loadNow argument becomes the repeated flag for showWithMap, which relays
     * onAdShown.
     */
    @Override
    public void loadWithValue(A ad,boolean loadNow, String... event) {
        Map<String, String> extras = null;
        if (event != null && event.length != 0) {
            extras = new HashMap();
            extras.put("tid", event[0]);
        }
        this.showWithMap(ad, loadNow, extras);
    }

    @Override
    public void loadNow(A ad, boolean repeated, Map<String, String> extra) {
        super.loadNow(ad, repeated, extra);
        if (channelSdk != null) {
            if(channelSdk.listener != null) {
                channelSdk.listener.onAdClicked(pidConfig.tag, pidConfig.data);
            }
        }
    }

    /**
     * Builds extras the same way as loadWithValue, then calls loadNow, whose override relays
     * onAdClicked.
     */
    @Override
    public void loadNowWithValue(A ad, boolean repeated, String... event) {
        Map<String, String> extras = null;
        if (event != null && event.length != 0) {
            extras = new HashMap();
            extras.put("tid", event[0]);
        }

        this.loadNow(ad, repeated, extras);
    }

    /**
     * revenue is passed through as given; the callers in these adapters have already converted it
     * from micros.
     */
    @Override
    public void reportMetric(A ad, double revenue, String currency, int precisionType) {
        super.reportMetric(ad, revenue, currency, precisionType);
        if (channelSdk != null) {
            if(channelSdk.listener != null) {
                channelSdk.listener.onAdRevenue(pidConfig.tag, pidConfig.data, revenue, currency);
            }
        }
    }

}
